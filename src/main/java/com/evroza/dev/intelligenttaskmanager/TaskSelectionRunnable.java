/*
 * Highlights the drawer row that matches the adapter's current list mode, using index 1 for OPEN
 * and index 2 for any other mode. It stores that row in selectedRow so a later drawer tap can
 * restore its plain background.
 */
package com.evroza.dev.intelligenttaskmanager;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class TaskSelectionRunnable implements Runnable{

	final TaskActivity activity;
	TaskSelectionRunnable(TaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
    	if(activity.taskAdapter.listMode == ListMode.OPEN){
    		activity.drawerList.setSelection(1);
        	activity.selectedRow = activity.drawerList.getChildAt(1);
        	activity.selectedRow.setBackgroundResource(R.drawable.open_task_cell);
    	}
    	else{		
    		activity.drawerList.setSelection(2);
        	activity.selectedRow = activity.drawerList.getChildAt(2);
        	activity.selectedRow.setBackgroundResource(R.drawable.open_task_cell);
    	}	    	 
	}
}
