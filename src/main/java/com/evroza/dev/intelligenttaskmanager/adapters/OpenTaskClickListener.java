/*
 * Opens the edit screen when a task row's edit image is clicked. It first stores the row's current
 * index in TaskActivity.selectedPosition, then starts an activity for a result with request code
 * 1003, passing the task id as the task_id extra.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.Intent;
import android.view.View;

import com.evroza.dev.intelligenttaskmanager.EditClosedTaskActivity;
import com.evroza.dev.intelligenttaskmanager.EditTaskActivity;
import com.evroza.dev.intelligenttaskmanager.TaskActivity;

import app.db.task.Task;
import app.db.task.TaskStatus;

class OpenTaskClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final Task task;

    OpenTaskClickListener(TaskAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        TaskActivity.selectedPosition = adapter.tasks.indexOf(task);
        Intent i;
        // Finished tasks open EditClosedTaskActivity, and every other status opens
        // EditTaskActivity; the adapter's context must be a TaskActivity, or the casts throw.
        if (task.status == TaskStatus.DONE){
            i = new Intent((TaskActivity) adapter.context, EditClosedTaskActivity.class);
            i.putExtra("task_id", task.id);
            ((TaskActivity) adapter.context).startActivityForResult(i, 1003);
        } else {
            i = new Intent((TaskActivity) adapter.context, EditTaskActivity.class);
            i.putExtra("task_id", task.id);
            ((TaskActivity) adapter.context).startActivityForResult(i, 1003);
        }
    }
}
