/*
 * Starts AddTaskActivity for result with request code 1001, which TaskActivity.onActivityResult
 * treats as an add; failures to launch are logged.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.Intent;
import android.view.View;

import app.ErrorLogger;

class AddTaskLauncher implements View.OnClickListener {
	final TaskActivity activity;

	AddTaskLauncher(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(activity, AddTaskActivity.class);
			activity.startActivityForResult(intent, 1001);
		} catch (Exception ex) {
			ErrorLogger.logError(activity, ex);
		}
	}
}
