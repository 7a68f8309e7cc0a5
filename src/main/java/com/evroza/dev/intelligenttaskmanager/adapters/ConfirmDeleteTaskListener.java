/*
 * Confirm handler for the delete-task dialog: it deletes the task from storage first, then drops
 * its row from the adapter's list.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;

import app.db.task.Task;
import app.db.task.TaskDao;

class ConfirmDeleteTaskListener implements DialogInterface.OnClickListener {
    final TaskAdapter adapter;
    final Task task;

    ConfirmDeleteTaskListener(TaskAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TaskDao taskDao = new TaskDao(adapter.context);
        taskDao.delete(task);
        adapter.removeTask(task);
    }
}
