package com.evroza.dev.intelligenttaskmanager;

import android.view.View;

/**
 * Passes the click to the activity's add-course dialog.
 */
class AddTaskClickListener implements View.OnClickListener {

	final AddTaskActivity activity;
	AddTaskClickListener(AddTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.showAddCourseDialog();
	}
}
