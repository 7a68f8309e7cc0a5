/*
 * Dialog button handler for the course screen that only cancels the dialog; it never uses the
 * activity reference.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

class CourseCancelDialogListener implements DialogInterface.OnClickListener {

	final CourseActivity activity;
	CourseCancelDialogListener(CourseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		}
	}
