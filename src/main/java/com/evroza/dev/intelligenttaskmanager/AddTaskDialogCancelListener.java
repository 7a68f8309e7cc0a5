/*
 * Button handler for the add-task screen's dialogs that only cancels the dialog; onClick never
 * reads the stored activity.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

class AddTaskDialogCancelListener implements DialogInterface.OnClickListener {

	final AddTaskActivity activity;
	AddTaskDialogCancelListener(AddTaskActivity activity){
		this.activity = activity;
	}
	

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
