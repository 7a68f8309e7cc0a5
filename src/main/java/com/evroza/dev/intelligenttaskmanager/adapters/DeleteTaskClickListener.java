/*
 * Click handler for a task row's delete button; it holds that row's task and opens the adapter's
 * delete confirmation for it.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.view.View;

import app.db.task.Task;

class DeleteTaskClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final Task task;

    DeleteTaskClickListener(TaskAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        adapter.showDeleteTaskDialog(task);
    }
}
