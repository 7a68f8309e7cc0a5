package com.evroza.dev.intelligenttaskmanager;

import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the chosen course into the draft task.
 */
class AddTaskCourseSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AddTaskActivity activity;
	AddTaskCourseSpinnerListener(AddTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		//assign the course's ID and order position to the task draft object's courseId and orderPosition fields
		activity.task.courseId = activity.courses.get(parent.getSelectedItemPosition()).courseId;
		// courseOrders must hold an entry for every course in courses, keyed by its courseId.
		activity.task.courseIdOrdered = activity.courseOrders.get((activity.courses.get(parent.getSelectedItemPosition())).courseId);
	}

	//unimplemented method due to interface requirement
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
