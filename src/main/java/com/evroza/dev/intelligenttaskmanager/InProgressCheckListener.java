/*
 * Keeps the task filter's status set in step with the in-progress check box, adding INPROGRESS
 * when it is checked and removing it when it is cleared. It reads the stored checkBox rather than
 * the isChecked argument.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.db.task.TaskStatus;

class InProgressCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TaskActivity activity;
	final CheckBox checkBox;
	InProgressCheckListener(TaskActivity activity, CheckBox checkBox){
		this.activity = activity;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(checkBox.isChecked()){
			activity.filter.addStatus(TaskStatus.INPROGRESS);
		}
		else{
			activity.filter.removeStatus(TaskStatus.INPROGRESS);
		}
	}
}
