/*
 * Handles the confirm button of a mark-done dialog. It copies five picker values into the task's
 * actual time fields and recalculates the total. Only if that total is positive does it mark the
 * task done, record the completion time, the unfinished-task count and the last known location,
 * save the task, and drop its row from the adapter. Otherwise a long toast asks for the time
 * spent. In both cases the row's status spinner is then reset through the owning adapter.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import java.text.DecimalFormat;

import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskStatus;

/**
 * Holds the adapter, the five pickers, the task and its row holder, all captured when the dialog
 * was built, so one click can update both the stored task and the visible list.
 */
class MarkDoneClickListener implements DialogInterface.OnClickListener {
    final TaskAdapter owner;
    final NumberPicker firstPicker;
    final NumberPicker secondPicker;
    final NumberPicker thirdPicker;
    final NumberPicker fourthPicker;
    final NumberPicker fifthPicker;
    final Task task;
    final TaskViewHolder holder;

    MarkDoneClickListener(TaskAdapter owner, NumberPicker firstPicker,
                          NumberPicker secondPicker, NumberPicker thirdPicker,
                          NumberPicker fourthPicker, NumberPicker fifthPicker,
                          Task task, TaskViewHolder holder) {
        this.owner = owner;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.fourthPicker = fourthPicker;
        this.fifthPicker = fifthPicker;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        DecimalFormat df = new DecimalFormat("#.00");
        double anal = 0.0;
        double sisg = 0.0;
        double ethd = 0.0;
        double ise = 0.0;
        double hci = 0.0;

        anal = (double) firstPicker.getCurrent();
        sisg = (double) secondPicker.getCurrent();
        ethd = (double) thirdPicker.getCurrent();
        ise = (double) fourthPicker.getCurrent();
        hci = (double) fifthPicker.getCurrent();

        // The picker values are copied onto the task before recalculateTime, which runs next and so
        // sees these values.
        task.actualMonths = firstPicker.getCurrent();
        task.actualWeeks = secondPicker.getCurrent();
        task.actualDays = thirdPicker.getCurrent();
        task.actualHours = fourthPicker.getCurrent();
        task.actualMinutes = fifthPicker.getCurrent();

        task.recalculateTime();
        // Only a positive recalculated total lets the task close; otherwise it keeps its current
        // status and the user is prompted instead.
        if (task.getActualTime() > 0L) {
            task.status = TaskStatus.DONE;
            task.dateCompleted = System.currentTimeMillis();
            // The count is read before this task's save is written.
            task.numberOpenTasks = owner.taskDao.countUnfinished();

            TaskDao.locationTracker.startLocationUpdates();
            // These static fields are read right after the startLocationUpdates call on
            // TaskDao.locationTracker, not before it.
            task.latitude = TaskDao.lastLatitude;
            task.longitude = TaskDao.lastLongitude;
            owner.taskDao.save(task);

            // The remove and the notify both use the same holder.getAdapterPosition() value, so the adapter's data
            // and the view stay in step.
            owner.tasks.remove(holder.getAdapterPosition());
            owner.notifyItemRemoved(holder.getAdapterPosition());
        } else {
            Toast.makeText(owner.context, "You must enter the amount of time you spent before you can mark this task as done", Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, so the spinner is redrawn from the task's status whether or not
        // it changed to done.
        owner.setStatusSpinner(task, holder.statusSpinner);
    }
}
