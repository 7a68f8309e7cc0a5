/*
 * Closes the status dialog and resets the row's status spinner from the task through the owning
 * adapter, so a dismissed choice leaves the spinner matching the task.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;

import app.db.task.Task;

class StatusDialogClickListener implements DialogInterface.OnClickListener {
    final TaskAdapter owner;
    final Task task;
    final TaskViewHolder holder;

    StatusDialogClickListener(TaskAdapter owner, Task task, TaskViewHolder holder) {
        this.owner = owner;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.setStatusSpinner(task, holder.statusSpinner);
    }
}
