package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Plays the confirm button's click sound, then confirms.
 */
class EditClosedTaskConfirmListener implements View.OnClickListener {

	final EditClosedTaskActivity activity;
	EditClosedTaskConfirmListener(EditClosedTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        //play a click sound
        activity.confirmButton.playSoundEffect(SoundEffectConstants.CLICK);
		// Shares its handler with the save listener.
		activity.handleConfirmClick();
	}
}
