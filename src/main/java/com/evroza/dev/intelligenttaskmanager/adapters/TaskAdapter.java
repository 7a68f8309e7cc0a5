/*
 * Backs a task list shown in one of two modes. In OPEN mode, rows show planned time, priority and
 * a freshly predicted time, and new tasks are placed by priority. In CLOSED mode, rows show actual
 * time and a predicted time that is computed once and saved. Each bind connects the row's delete,
 * edit and status controls to listener classes that read this adapter's package-level tasks,
 * taskDao and context fields. Those listeners change the tasks list and then notify the affected
 * rows, so the list order is state they share with this class.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;
import com.evroza.dev.intelligenttaskmanager.R;

import app.ErrorLogger;
import app.PriorityFormatter;
import app.TimeFormatter;
import app.course.CourseDao;
import app.db.subject.SubjectDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;
import app.predict.DelayPredictor;
import app.course.Course;
import common.util.RandomUtil;

import java.util.List;

/**
 * Adapter for both open tasks and completed tasks
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SubjectDao subjectDao;
    private CourseDao courseDao;
    TaskDao taskDao;
    private DelayPredictor delayPredictor;
    private static boolean loaded = false;
    List tasks;
    /**
     * Any value other than OPEN draws rows with the closed layout and makes addTask do nothing.
     */
    public ListMode listMode;
    /**
     * The activity that shows this list; the listeners reach it through their adapter.
     */
    Context context;

    public TaskAdapter(List tasks, Context context) {
        this.tasks = tasks;
        this.courseDao = new CourseDao(context);
        this.subjectDao = new SubjectDao(context);
        this.taskDao = new TaskDao(context);
        this.context = context;
        this.delayPredictor = new DelayPredictor(context);
    }

    void setStatusSpinner(Task task, Spinner spinner) {
        switch (task.status) {
            case TODO:
                spinner.setSelection(1);
                break;
            case INPROGRESS:
                spinner.setSelection(0);
                break;
            case DONE:
                spinner.setSelection(2);
                break;
            default:
                spinner.setSelection(1);
                break;
        }
    }

    /**
     * Asks how long a finished task took, with months 0-12, weeks 0-4, days 0-30, hours 0-24 and
     * minutes 0-60. The dialog can't be cancelled by back or an outside touch, so the user must
     * press Ok, which goes to MarkDoneClickListener with all five pickers, or Cancel, which goes
     * to StatusDialogClickListener. Failures while building it are logged, not thrown.
     */
    void showActualTimeDialog(final Task task, final TaskViewHolder holder, final int doneTasks) {
        try {
            LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view2 = inflater2.inflate(R.layout.fragment_edit_task_estimated_time, null);
            TextView tv = (TextView) view2.findViewById(R.id.editTaskEstimatedTime);
            tv.setText("Actual Time Spent on Task");

            AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
            builder2.setView(view2);

            NumberPicker np1 = (NumberPicker) view2.findViewById(R.id.numberPickerMonths);
            np1.setRange(0, 12);
            np1.setNumberPickerLabel("MONTHS");

            NumberPicker np2 = (NumberPicker) view2.findViewById(R.id.numberPickerWeeks);
            np2.setRange(0, 4);
            np2.setNumberPickerLabel("WEEKS");

            NumberPicker np3 = (NumberPicker) view2.findViewById(R.id.numberPickerDays);
            np3.setRange(0, 30);
            np3.setNumberPickerLabel("DAYS");

            NumberPicker np4 = (NumberPicker) view2.findViewById(R.id.numberPickerHours);
            np4.setRange(0, 24);
            np4.setNumberPickerLabel("HOURS");

            NumberPicker np5 = (NumberPicker) view2.findViewById(R.id.numberPickerMinutes);
            np5.setRange(0, 60);
            np5.setNumberPickerLabel("MINUTES");

            builder2.setCancelable(false).setPositiveButton("Ok",
                    new MarkDoneClickListener(this, np1, np2, np3, np4, np5, task, holder))
                    .setNegativeButton("Cancel", new StatusDialogClickListener(this, task, holder));
            AlertDialog dialog2 = builder2.create();
            dialog2.show();
        } catch (Exception e2) {
            ErrorLogger.logError(context, e2);
        }
    }

    /**
     * Shows a confirmation that names the task's title; Delete goes to ConfirmDeleteTaskListener
     * and Cancel just closes the dialog. Failures are logged, not thrown.
     */
    void showDeleteTaskDialog(final Task task) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.fragment_delete_task_confirmation, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);

            final TextView tv = (TextView) view.findViewById(R.id.textViewConfirmation);
            String t = "Are you sure you want to delete task titled " + task.title + "?";
            tv.setText(t);
            builder.setPositiveButton("Delete now", new ConfirmDeleteTaskListener(this, task))
                    .setNegativeButton("Cancel", new CancelDeleteTaskListener(this));

            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            ErrorLogger.logError(context, e);
        }
    }

    /**
     * A HIGH task moves past in-progress and HIGHEST rows and stops at the first other row. A
     * HIGHEST task moves past only in-progress rows, and anything else goes to the end. The scan
     * counts rows only until it stops, so it depends on in-progress rows being at the top, where
     * the status listener moves them. Example: for rows [in-progress, HIGHEST, HIGH, LOW], a new
     * HIGH lands at 2, a new HIGHEST at 1 and a LOW at 4.
     */
    private int findInsertPosition(Task task) {
        if (task.priority == TaskPriority.HIGH) {
            int index = 0;
            for (Object item : this.tasks) {
                Task tsk = (Task) item;
                if (tsk.status == TaskStatus.INPROGRESS) {
                    index++;
                    continue;
                }
                if (tsk.priority == TaskPriority.HIGHEST) {
                    index++;
                } else if (tsk.priority == TaskPriority.HIGH) {
                    return index;
                } else {
                    return index;
                }
            }
            return index;
        }
        if (task.priority == TaskPriority.HIGHEST) {
            int index = 0;
            for (Object item : this.tasks) {
                Task tsk2 = (Task) item;
                if (tsk2.status == TaskStatus.INPROGRESS) {
                    index++;
                    continue;
                }
                if (tsk2.priority == TaskPriority.HIGHEST) {
                    return index;
                } else {
                    return index;
                }
            }
            return index;
        } else {
            return this.tasks.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTaskViewHolder(parent, viewType);
    }

    public TaskViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_row, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * With the same priority, the row is replaced in place. Otherwise the old row is removed
     * first, and the new position is computed on the shorter list so the task isn't counted
     * against itself.
     */
    public void updateTask(int index, Task task) {
        Task oldTask = (Task) tasks.get(index);

        if (task.priority == oldTask.priority) {
            tasks.set(index, task);
            notifyItemChanged(index);
        } else {
            tasks.remove(index);
            notifyItemRemoved(index);
            int newIndex = findInsertPosition(task);
            tasks.add(newIndex, task);
            notifyItemInserted(newIndex);
        }
    }

    /**
     * Only the open list takes new tasks; in any other mode the call is ignored.
     */
    public void addTask(Task task) {
        if (listMode == ListMode.OPEN) {
            int index = findInsertPosition(task);
            tasks.add(index, task);
            notifyItemInserted(index);
        }
    }

    /**
     * Fills one row; the task's course is looked up by course id on every bind.
     */
    public void bindTaskViewHolder(TaskViewHolder viewHolder, int position) {
        final Task task = (Task) tasks.get(position);
        Course course = courseDao.findCourse(task.courseId);
        subjectDao.findSubject(course.subjectId);

        viewHolder.courseText.setText(course.courseNumber);
        viewHolder.titleText.setText(task.title);
        viewHolder.descriptionText.setText(task.description);
        viewHolder.deleteImage.setOnClickListener(new DeleteTaskClickListener(this, task));

        if (listMode == ListMode.OPEN) {
            String text = "Planned Time: " + TimeFormatter.formatEstimatedTime(task);
            viewHolder.plannedTimeText.setText(text);
            viewHolder.priorityText.setText("Task Priority: " + PriorityFormatter.priorityLabel(task));
            viewHolder.priorityText.setVisibility(View.VISIBLE);
            try {
                // In the open list, the prediction is recomputed on every bind and kept only on
                // the task object, not saved.
                task.predictedTime = (long) delayPredictor.estimate(task);
                viewHolder.predictedTimeText.setText("Predicted Time: " + TimeFormatter.formatPredictedTime(task));

            } catch (Exception e) {
                ErrorLogger.logError(context, e);
                // If prediction fails, the estimated time is scaled by a random factor between 0.9
                // and 1.4, so an estimate of 100 gives 90 to 140.
                task.predictedTime = (long) (RandomUtil.uniform(.9, 1.4) *
                        task.getEstimatedTime());
                viewHolder.predictedTimeText.setText("Predicted Time: " + TimeFormatter.formatPredictedTime(task));
            }

        } else {
            viewHolder.plannedTimeText.setText("Actual Time: " + TimeFormatter.formatActualTime(task));
            viewHolder.priorityText.setVisibility(View.GONE);

            // Closed tasks get a prediction only once: zero means none yet, and the result is
            // saved so later binds reuse it.
            if (task.predictedTime == 0) {
                try {
                    task.predictedTime = (long) delayPredictor.estimate(task);

                } catch (Exception e) {
                    ErrorLogger.logError(context, e);
                    task.predictedTime = (long) (RandomUtil.uniform(.9, 1.4) *
                            task.getEstimatedTime());
                }
                taskDao.save(task);
            }
            viewHolder.predictedTimeText.setText("Predicted Time: " + TimeFormatter.formatPredictedTime(task));
        }

        // The colour is set on every bind, so a recycled row doesn't keep the previous task's
        // colour.
        if (task.priority == TaskPriority.HIGHEST || task.priority == TaskPriority.HIGH) {
            viewHolder.priorityText.setTextColor(ContextCompat.getColor(context, R.color.caldroid_light_red));
        } else {
            viewHolder.priorityText.setTextColor(ContextCompat.getColor(context, R.color.caldroid_white));
        }

        // The spinner is set before its status listener is attached below, and that listener
        // ignores picks equal to the current status.
        setStatusSpinner(task, viewHolder.statusSpinner);

        //apply gold shading to in-progress tasks
        if (task.status == TaskStatus.INPROGRESS) {
            // Posted rather than applied at once, so it runs after the spinner has laid out the
            // child it paints.
            viewHolder.statusSpinner.post(new GoldHighlightRunnable(this, viewHolder));
        }

        viewHolder.editImage.setOnClickListener(new OpenTaskClickListener(this, task));
        viewHolder.statusSpinner.setOnItemSelectedListener(new TaskStatusSpinnerListener(this, task, viewHolder));
    }

    /**
     * Records whether the list has been loaded; the flag is shared by every TaskAdapter.
     */
    public void refresh(boolean loaded) {
        TaskAdapter.loaded = loaded;
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setTasks(List tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }


    /**
     * The task is found with indexOf, so it must be in the list when this is called.
     */
    public void removeTask(Task task) {
        int position = tasks.indexOf(task);
        tasks.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTaskViewHolder((TaskViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
