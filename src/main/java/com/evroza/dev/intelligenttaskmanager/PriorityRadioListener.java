package com.evroza.dev.intelligenttaskmanager;

import android.widget.RadioGroup;

import app.db.task.TaskPriority;

/**
 * Maps the checked radio button to the draft's priority.
 */
class PriorityRadioListener implements RadioGroup.OnCheckedChangeListener {

	final AddTaskActivity activity;
	PriorityRadioListener(AddTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		//set the task's priority level
		activity.priorityChosen = true;
		// priorityChosen is set before the switch, so any check change counts as a choice. An id
		// not listed here leaves the priority unchanged.
		switch (checkedId) {
	         case R.id.rdoBtnLow:
	         	activity.task.priority = TaskPriority.LOW;
	            break;                
	         case R.id.rdoBtnNormal:
	        	activity.task.priority = TaskPriority.NORMAL;
	            break;
	         case R.id.rdoBtnHigh:
	          	activity.task.priority = TaskPriority.HIGH;
	        	break;
	         case R.id.rdoBtnHighest:
	         	activity.task.priority = TaskPriority.HIGHEST;
		 }
	}
}
