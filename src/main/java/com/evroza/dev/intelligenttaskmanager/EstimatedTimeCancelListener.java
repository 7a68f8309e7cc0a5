package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

/**
 * Closing EditTaskActivity's time dialog returns focus to the title field.
 */
class EstimatedTimeCancelListener implements DialogInterface.OnClickListener {

	final EditTaskActivity activity;
	EstimatedTimeCancelListener(EditTaskActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int id) {
		activity.titleField.requestFocus();
		dialog.cancel();
	}
}
