package com.evroza.dev.intelligenttaskmanager;

import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the chosen course into the task being edited.
 */
class CourseSelectedListener implements AdapterView.OnItemSelectedListener {

	final EditTaskActivity activity;
	CourseSelectedListener(EditTaskActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// courseIds must hold an entry for every course in courses, keyed by its courseId.
		activity.task.courseId = activity.courses.get(parent.getSelectedItemPosition()).courseId;
		activity.task.courseIdOrdered = activity.courseIds.get(activity.task.courseId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
