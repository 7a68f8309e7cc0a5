package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Plays the actual-time row's click sound, then opens the actual-time dialog.
 */
class EditClosedTaskConfirmListener implements View.OnClickListener {

	final EditClosedTaskActivity activity;
	EditClosedTaskConfirmListener(EditClosedTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        //play a click sound
        activity.actualTimeContainer.playSoundEffect(SoundEffectConstants.CLICK);
		// Shares its handler with the save listener.
		activity.showActualTimeDialog();
	}
}
