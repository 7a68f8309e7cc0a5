/*
 * Dialog button handler for the task screen that only cancels the dialog; it never uses the stored
 * TaskActivity.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

class TaskCancelDialogListener implements DialogInterface.OnClickListener {

	final TaskActivity activity;
	TaskCancelDialogListener(TaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
