package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Plays a click sound, then opens the actual-time dialog.
 */
class EditClosedTaskSaveListener implements View.OnClickListener {

	final EditClosedTaskActivity activity;
	EditClosedTaskSaveListener(EditClosedTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        //play a click sound
        activity.actualTimeView.playSoundEffect(SoundEffectConstants.CLICK);
		// This calls the same handler as the confirm button.
		activity.showActualTimeDialog();
	}
}
