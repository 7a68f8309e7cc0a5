/*
 * Sets the task filter's course id from the spinner choice. The courses list is untyped, so each
 * element is cast to Course, and the selected position is used directly as an index into it.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.view.View;
import android.widget.AdapterView;

import app.course.Course;

import java.util.ArrayList;

class CourseSpinnerListener implements AdapterView.OnItemSelectedListener {

	final TaskActivity activity;
	final ArrayList courses;
	CourseSpinnerListener(TaskActivity activity, ArrayList courses){
		this.activity = activity;
		this.courses = courses;
	}
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {	
		activity.filter.setCourseId(((Course)courses.get(parent.getSelectedItemPosition())).courseId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
