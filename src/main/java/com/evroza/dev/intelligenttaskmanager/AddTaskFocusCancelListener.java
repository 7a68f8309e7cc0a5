/*
 * Gives focus back to the add-task title field, then cancels the dialog, so the title is ready for
 * editing once the dialog closes.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

class AddTaskFocusCancelListener implements DialogInterface.OnClickListener {

	final AddTaskActivity activity;
	AddTaskFocusCancelListener(AddTaskActivity activity){
		this.activity = activity;
	}
	

	public void onClick(DialogInterface dialog, int id) {
		activity.titleEditText.requestFocus();
		dialog.cancel();
	}
}
