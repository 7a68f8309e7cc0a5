/*
 * Marks the drawer row at index 3 as selected and gives it the highlight background. It stores the
 * row in selectedRow so a later drawer tap can reset it.
 */
package com.evroza.dev.intelligenttaskmanager;

class CourseSelectionRunnable implements Runnable{

	final CourseActivity activity;
	CourseSelectionRunnable(CourseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.drawerList.setSelection(3);
    	activity.selectedRow = activity.drawerList.getChildAt(3);
    	activity.selectedRow.setBackgroundResource(R.drawable.open_task_cell);	    	 
	}
}
