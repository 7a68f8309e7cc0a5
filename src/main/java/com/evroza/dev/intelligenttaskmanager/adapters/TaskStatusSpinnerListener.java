/*
 * Reacts to a new pick in a task row's status spinner by changing the task's status, storing it
 * and moving or removing its row in the adapter's list. The pick is identified by its text, so the
 * spinner's item order doesn't matter here. A pick equal to the current status does nothing. Any
 * exception is logged instead of thrown.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.evroza.dev.intelligenttaskmanager.R;

import app.ErrorLogger;
import app.db.task.Task;
import app.db.task.TaskStatus;

import java.util.Calendar;

class TaskStatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TaskAdapter adapter;
    final Task task;
    final TaskViewHolder holder;

    TaskStatusSpinnerListener(TaskAdapter adapter, Task task, TaskViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            String selectedStatus = parent.getSelectedItem().toString();

            switch (selectedStatus) {
                case "TODO":
                    position = 0;
                    break;
                case "IN PROGRESS":
                    position = 2;
                    break;
                case "DONE":
                    position = 1;
                    break;
                default:
                    position = -1;
                    break;
            }

            switch (position) {
                case 0:
                    if (task.status.getCode() != TaskStatus.TODO.getCode()) {
                        task.status = TaskStatus.TODO;

                        if (adapter.listMode == ListMode.CLOSED) {
                            adapter.taskDao.update(task);
                            adapter.tasks.remove(holder.getAdapterPosition());
                            adapter.notifyItemRemoved(holder.getAdapterPosition());

                        } else {
                            // In the open list, the task is saved, taken out of its place and
                            // re-added through addTask, which puts it back by priority.
                            adapter.taskDao.save(task);
                            view.setBackgroundResource(R.drawable.spinner_rectangle_not_selected);

                            int pos = holder.getAdapterPosition();
                            adapter.tasks.remove(pos);
                            adapter.notifyItemRemoved(pos);
                            adapter.addTask(task);
                        }
                    }
                    break;
                case 1:
                    if (task.status.getCode() != TaskStatus.DONE.getCode()) {
                        // Done is handled only in the open list: the completion time and weekday
                        // are recorded on the task and the actual-time dialog takes over; the
                        // status itself is not changed here.
                        if (adapter.listMode == ListMode.OPEN) {
                            task.dateCompleted = System.currentTimeMillis();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            task.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                            int tasks = adapter.taskDao.countByStatus(TaskStatus.DONE);
                            adapter.showActualTimeDialog(task, holder, tasks);
                        }
                    }
                    break;
                case 2:
                    if (task.status.getCode() != TaskStatus.INPROGRESS.getCode()) {
                        task.status = TaskStatus.INPROGRESS;

                        if (adapter.listMode == ListMode.CLOSED) {
                            adapter.taskDao.update(task);
                            adapter.tasks.remove(holder.getAdapterPosition());
                            adapter.notifyItemRemoved(holder.getAdapterPosition());

                        } else {
                            adapter.taskDao.save(task);
                            // In-progress rows get the gold background and move to the top, which
                            // findInsertPosition depends on.
                            view.setBackgroundResource(R.drawable.gold_rectangle);

                            int pos = holder.getAdapterPosition();
                            adapter.tasks.remove(pos);
                            adapter.tasks.add(0, task);
                            adapter.notifyItemMoved(pos, 0);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.logError(adapter.context, e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // With nothing selected, the spinner goes back to the task's stored status.
        adapter.setStatusSpinner(task, holder.statusSpinner);
    }
}
