/*
 * Applies the priority checkboxes when the filter dialog's Save is pressed. Each checked level is
 * added to the shared TaskFilter and each unchecked one removed, then the list reloads for the
 * current mode.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.db.task.TaskPriority;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class PriorityFilterListener implements android.content.DialogInterface.OnClickListener {
	final TaskActivity activity;
	final CheckBox low;
	final CheckBox normal;
	final CheckBox high;
	final CheckBox highest;
	
    PriorityFilterListener(TaskActivity activity, CheckBox lowCheck, CheckBox normalCheck, CheckBox highCheck, CheckBox highestCheck) {
    	super();
    	this.activity = activity;
    	this.low = lowCheck;
    	this.normal = normalCheck;
    	this.high = highCheck;
    	this.highest = highestCheck;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Counts checked boxes so the case with nothing checked can be detected after all four are
		// processed.
		int filterCount = 0;
		
		if(low.isChecked()) { // The user has low checked
			activity.filter.addPriority(TaskPriority.LOW);
			filterCount++;
		}
		else
			activity.filter.removePriority(TaskPriority.LOW);
		
		if(normal.isChecked()) { // The user has normal checked
			activity.filter.addPriority(TaskPriority.NORMAL);
			filterCount++;
		}
		else
			activity.filter.removePriority(TaskPriority.NORMAL);
		
		if(high.isChecked()) { // The user has high checked
			activity.filter.addPriority(TaskPriority.HIGH);
			filterCount++;
		}
		else
			activity.filter.removePriority(TaskPriority.HIGH);
		
		if(highest.isChecked()) { // The user has highest checked
			activity.filter.addPriority(TaskPriority.HIGHEST);
			filterCount++;
		}
		else
			activity.filter.removePriority(TaskPriority.HIGHEST);
		
		if(filterCount == 0) { // The user has not filtered any priorities, reset filtering
			// As a result, unchecking all four shows every priority, the same as checking all
			// four.
			activity.filter.addPriority(TaskPriority.LOW);
			activity.filter.addPriority(TaskPriority.NORMAL);
			activity.filter.addPriority(TaskPriority.HIGH);
			activity.filter.addPriority(TaskPriority.HIGHEST);
		}
		
	    // Reloads through the same mode branch as TaskActivity's other filter paths, so the course
	    // and search settings already in the filter still apply.
	    if(activity.taskAdapter.listMode == ListMode.OPEN)
	    	activity.taskAdapter.setTasks(activity.taskDao.getOpenTasksFiltered(activity.filter));
	    else
	    	activity.taskAdapter.setTasks(activity.taskDao.getDoneTasksFiltered(activity.filter));
	 }
}
