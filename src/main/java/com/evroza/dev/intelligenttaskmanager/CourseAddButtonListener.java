/*
 * Sends every click on its view to the course activity, which opens the add-course dialog.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.view.View;

class CourseAddButtonListener implements View.OnClickListener {

	final CourseActivity activity;
	CourseAddButtonListener(CourseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showAddCourseDialog();
	}
}
