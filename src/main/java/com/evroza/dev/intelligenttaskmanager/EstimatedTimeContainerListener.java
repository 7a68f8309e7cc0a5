package com.evroza.dev.intelligenttaskmanager;

import android.view.SoundEffectConstants;
import android.view.View;

/**
 * Plays the click sound on EditTaskActivity's estimated-time row, then opens the estimated-time
 * dialog.
 */
class EstimatedTimeContainerListener implements View.OnClickListener {

	final EditTaskActivity activity;
	EstimatedTimeContainerListener(EditTaskActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.estimatedTimeContainer.playSoundEffect(SoundEffectConstants.CLICK);
		activity.showEstimatedTimeDialog();
	}
}
