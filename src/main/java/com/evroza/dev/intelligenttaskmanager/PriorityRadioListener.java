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
		activity.taskChanged = true;
		// taskChanged is set before the switch, so any check change marks the task edited. An id
		// not listed here leaves the priority unchanged.
		switch (checkedId) {
	         case R.id.rdoBtnLow:
	         	activity.draft.priority = TaskPriority.LOW;
	            break;                
	         case R.id.rdoBtnNormal:
	        	activity.draft.priority = TaskPriority.NORMAL;
	            break;
	         case R.id.rdoBtnHigh:
	          	activity.draft.priority = TaskPriority.HIGH;
	        	break;
	         case R.id.rdoBtnHighest:
	         	activity.draft.priority = TaskPriority.HIGHEST;
		 }
	}
}
