/*
 * Click handler for AddTaskActivity's estimated-time view: it plays the standard click sound on
 * that view, then opens the activity's estimated-time dialog.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

class AddTaskEstimatedTimeClickListener implements View.OnClickListener {
	final AddTaskActivity activity;
 
	AddTaskEstimatedTimeClickListener(AddTaskActivity activity) {
    	super();
    	this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		activity.estimatedTimeView.playSoundEffect(SoundEffectConstants.CLICK);
		activity.showEstimatedTimeDialog();
 	}
}
