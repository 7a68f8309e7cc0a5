package com.evroza.dev.intelligenttaskmanager;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.db.task.TaskStatus;

class TodoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TaskActivity activity;
	final CheckBox checkBox;
	TodoCheckListener(TaskActivity activity, CheckBox checkBox){
		this.activity = activity;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// This reads the stored checkbox, not the isChecked argument, so it must be the same box
		// the listener is attached to.
		if(checkBox.isChecked()){
			activity.filter.addStatus(TaskStatus.TODO);
		}
		else{
			activity.filter.removeStatus(TaskStatus.TODO);
		}
	}
}
