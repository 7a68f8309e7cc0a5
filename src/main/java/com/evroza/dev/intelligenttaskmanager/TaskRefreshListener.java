package com.evroza.dev.intelligenttaskmanager;

import android.support.v7.widget.gb;

import com.evroza.dev.intelligenttaskmanager.adapters.TaskOpenState;

/**
 * Reloads the task list for the current mode when triggered.
 */
class TaskRefreshListener implements gb {

	final TaskActivity activity;
	TaskRefreshListener(TaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean a() {	
		// Only the search text is cleared. Course and status settings in the filter stay.
		activity.taskFilter.clearSearch();		
		if(activity.taskAdapter.mode == TaskOpenState.OPEN){
			activity.taskAdapter.setTasks(activity.taskQuery.getOpenTasks(activity.taskFilter));
		}
		else{
			activity.taskAdapter.setTasks(activity.taskQuery.getClosedTasks(activity.taskFilter));
		}
		
		// This always returns false.
		return false;
	}
}
