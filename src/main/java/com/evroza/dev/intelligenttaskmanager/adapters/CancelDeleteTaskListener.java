/*
 * Negative-button handler for the delete-task confirmation; it only cancels the dialog, so the
 * task and the list stay as they are.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;

class CancelDeleteTaskListener implements DialogInterface.OnClickListener {
    final TaskAdapter adapter;

    CancelDeleteTaskListener(TaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
