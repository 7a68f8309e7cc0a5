/*
 * Fills the closed-task screen's actual-time field with the task's stored actual time, formatted
 * by TimeFormatter. When that text comes out empty, the actual-time hint is set so the field shows
 * a prompt instead.
 */
package com.evroza.dev.intelligenttaskmanager;

import app.TimeFormatter;

class EditClosedTaskTimeRunnable implements Runnable{

	final EditClosedTaskActivity activity;
	EditClosedTaskTimeRunnable(EditClosedTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//show the task's formatted actual time in the text field
		activity.actualTimeView.setText(TimeFormatter.formatActualTime(activity.task));
		if(activity.actualTimeView.getText().toString().isEmpty()){
			activity.actualTimeView.setHint(activity.getResources().getString(R.string.actualTimeHint));
		}
	}
}
