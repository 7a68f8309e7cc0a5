package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Plays the click sound, then opens the estimated-time dialog.
 */
class AddTaskButtonListener implements View.OnClickListener {

	final AddTaskActivity activity;
	AddTaskButtonListener(AddTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        //play a click sound
        activity.estimatedTimeContainer.playSoundEffect(SoundEffectConstants.CLICK);
		// The sound is played before the dialog opens.
		activity.showEstimatedTimeDialog();
	}
}
