/*
 * Gives focus back to the closed task's title field, then cancels the dialog, so editing resumes
 * in the title once the dialog closes.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

class EditClosedTaskCancelListener implements DialogInterface.OnClickListener {

	final EditClosedTaskActivity activity;
	EditClosedTaskCancelListener(EditClosedTaskActivity activity){
		this.activity = activity;
	}
	

	public void onClick(DialogInterface dialog, int id) {
		activity.titleEditText.requestFocus();
		dialog.cancel();
	}
}
