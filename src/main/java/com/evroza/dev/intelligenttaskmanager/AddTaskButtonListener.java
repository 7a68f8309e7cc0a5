package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Plays the click sound, then runs the save step.
 */
class AddTaskButtonListener implements View.OnClickListener {

	final AddTaskActivity activity;
	AddTaskButtonListener(AddTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        //play a click sound
        activity.saveButton.playSoundEffect(SoundEffectConstants.CLICK);
		// The sound is played before saving, so it is heard even if saving leaves the screen.
		activity.handleSaveClick();
	}
}
