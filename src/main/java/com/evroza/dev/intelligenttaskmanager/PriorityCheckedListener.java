package com.evroza.dev.intelligenttaskmanager;

import android.widget.RadioGroup;

import app.db.task.TaskPriority;

/**
 * Maps the checked radio button to the edited task's priority.
 */
class PriorityCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final EditTaskActivity activity;
	PriorityCheckedListener(EditTaskActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id not listed here leaves the priority unchanged.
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
