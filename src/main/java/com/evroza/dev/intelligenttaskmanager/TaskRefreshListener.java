/*
 * When the search view closes, this drops the filter's search term and reloads the active list,
 * keeping the filter's other settings. Any mode other than OPEN loads done tasks. Returning false
 * lets the SearchView carry out its default close behavior.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.support.v7.widget.SearchView;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class TaskRefreshListener implements SearchView.OnCloseListener {

	final TaskActivity activity;
	TaskRefreshListener(TaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onClose() {	
		activity.filter.clearSearch();		
		if(activity.taskAdapter.listMode == ListMode.OPEN){
			activity.taskAdapter.setTasks(activity.taskDao.getOpenTasksFiltered(activity.filter));
		}
		else{
			activity.taskAdapter.setTasks(activity.taskDao.getDoneTasksFiltered(activity.filter));
		}
		
		return false;
	}
}
