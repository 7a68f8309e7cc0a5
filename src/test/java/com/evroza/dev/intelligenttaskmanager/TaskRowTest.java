package com.evroza.dev.intelligenttaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.course.Course;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskFilter;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;
import app.db.task.TripStatus;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskRowTest {

    private static Spinner status(TaskActivity activity, int row) {
        // Looks the row up by child index in the open-list container. The same id also holds the
        // closed list's rows, as the tests in mode 1 show.
        return Store.rows(activity, R.id.recyclerViewOpenTasks).getChildAt(row).findViewById(R.id.spinnerStatusSelection);
    }

    private static void choose(TaskActivity activity, int row, int position) {
        status(activity, row).setSelection(position);
        Store.idle();
    }

    /**
     * Reads, through Robolectric's shadow, the drawable resource that the view's background was
     * inflated from, so it can be compared with R.drawable ids.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void statusSpinnersShowEachTasksStatus() {
        Course course = Store.course("MATH 101", "Mathematics");
        Store.task(course, "Started", TaskPriority.LOW, TaskStatus.INPROGRESS, 1);
        Store.task(course, "Waiting", TaskPriority.LOW, TaskStatus.TODO, 1);
        Store.task(course, "Finished", TaskPriority.LOW, TaskStatus.DONE, 1);

        TaskActivity open = Store.start(TaskActivity.class, null);
        TaskActivity closed = Store.start(TaskActivity.class, new Intent().putExtra("task_activity_mode", 1));

        assertEquals("IN PROGRESS", status(open, 0).getSelectedItem());
        assertEquals("TODO", status(open, 1).getSelectedItem());
        assertEquals("DONE", status(closed, 0).getSelectedItem());
    }

    @Test
    public void inProgressMovesToTheTopAndTodoGoesBackByPriority() {
        Course course = Store.course("MATH 101", "Mathematics");
        Store.task(course, "Highest", TaskPriority.HIGHEST, TaskStatus.TODO, 1);
        Task low = Store.task(course, "Low", TaskPriority.LOW, TaskStatus.TODO, 1);
        TaskActivity activity = Store.start(TaskActivity.class, null);

        // Row 1 ("Low") is set to IN PROGRESS and moves above the HIGHEST task. The new status is
        // written to the database, and the selected spinner view gets the gold_rectangle
        // background.
        choose(activity, 1, 0);
        assertEquals(Arrays.asList("Low", "Highest"), TaskActivityTest.titles(activity));
        assertEquals(TaskStatus.INPROGRESS, new TaskDao(activity).getTask(low.id).status);
        assertEquals(R.drawable.gold_rectangle, backgroundOf(status(activity, 0).getSelectedView()));

        choose(activity, 0, 1);
        assertEquals(Arrays.asList("Highest", "Low"), TaskActivityTest.titles(activity));
        assertEquals(TaskStatus.TODO, new TaskDao(activity).getTask(low.id).status);
    }

    @Test
    public void doneAsksForTheActualTimeBeforeClosingTheTask() {
        Task task = Store.task(Store.course("MATH 101", "Mathematics"), "Essay", TaskPriority.LOW, TaskStatus.TODO, 1);
        Store.task(Store.course("PHY 7", "Physics"), "Lab", TaskPriority.LOW, TaskStatus.TODO, 1);
        TaskActivity activity = Store.start(TaskActivity.class, null);
        // These static values are set after start. The test shows they become the closed task's
        // latitude and longitude.
        TaskDao.lastLatitude = 45.5;
        TaskDao.lastLongitude = 16.25;

        choose(activity, 0, 2);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Store.idle();
        assertEquals("TODO", status(activity, 0).getSelectedItem());

        choose(activity, 0, 2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.idle();
        assertEquals("You must enter the amount of time you spent before you can mark this task as done",
                ShadowToast.getTextOfLatestToast());
        assertEquals(TaskStatus.TODO, new TaskDao(activity).getTask(task.id).status);

        choose(activity, 0, 2);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPickerHours)).setCurrent(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.idle();

        assertEquals(Arrays.asList("Lab"), TaskActivityTest.titles(activity));
        Task done = new TaskDao(activity).getTask(task.id);
        assertEquals(TaskStatus.DONE, done.status);
        assertEquals(180, done.getActualTime());
        assertTrue(done.dateCompleted > 0);
        assertEquals(2, done.numberOpenTasks);
        assertEquals(45.5, done.latitude, 0);
        assertEquals(16.25, done.longitude, 0);
    }

    @Test
    public void closedRowsShowTimesAndReopenedTasksLeaveTheList() {
        Course course = Store.course("MATH 101", "Mathematics");
        Task first = Store.task(course, "First", TaskPriority.LOW, TaskStatus.DONE, 1);
        // Gives the DONE task an actual time of two hours, stored through update, so its closed
        // row reads "Actual Time: 2.00 Hours" at text index 3.
        first.actualHours = 2;
        first.recalculateTime();
        new TaskDao(Store.app()).update(first);
        Store.task(course, "Second", TaskPriority.LOW, TaskStatus.DONE, 1);
        TaskActivity activity = Store.start(TaskActivity.class, new Intent().putExtra("task_activity_mode", 1));

        java.util.List<String> row = Store.texts(Store.rows(activity, R.id.recyclerViewOpenTasks).getChildAt(0));
        assertEquals("Actual Time: 2.00 Hours", row.get(3));
        assertTrue(row.get(4), row.get(4).startsWith("Predicted Time: "));
        long predicted = new TaskDao(activity).getTask(first.id).predictedTime;
        assertTrue(predicted > 0);

        choose(activity, 0, 1);
        assertEquals(Arrays.asList("Second"), TaskActivityTest.titles(activity));
        assertEquals(TaskStatus.TODO, new TaskDao(activity).getTask(first.id).status);
        assertEquals(predicted, new TaskDao(activity).getTask(first.id).predictedTime);
    }

    @Test
    public void deleteRemovesTheTaskAndItsSearchEntry() {
        Course course = Store.course("MATH 101", "Mathematics");
        Task essay = Store.task(course, "Essay", TaskPriority.LOW, TaskStatus.TODO, 1);
        TaskActivity activity = Store.start(TaskActivity.class, null);
        View delete = Store.rows(activity, R.id.recyclerViewOpenTasks).getChildAt(0).findViewById(R.id.imageViewDeleteTask);

        // The delete icon opens a confirmation dialog that names the task. The negative button
        // keeps the task.
        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete task titled Essay?",
                ((TextView) dialog.findViewById(R.id.textViewConfirmation)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, TaskActivityTest.titles(activity).size());

        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.idle();

        assertTrue(TaskActivityTest.titles(activity).isEmpty());
        TaskDao taskDao = new TaskDao(activity);
        assertNull(taskDao.getTask(essay.id));
        // With a new task stored, the unfiltered open query still returns rows, while the "essay"
        // search finds nothing. getOpenTasksFiltered returns an untyped list, hence the cast.
        Task again = Store.task(course, "Other", TaskPriority.LOW, TaskStatus.TODO, 1);
        TaskFilter search = new TaskFilter();
        search.setSearchQuery("essay");
        assertTrue(taskDao.getOpenTasksFiltered(search).isEmpty());
        assertEquals(again.id, ((Task) taskDao.getOpenTasksFiltered(new TaskFilter()).get(0)).id);
    }

    @Test
    public void deletingATaskThatWaitsToBeProcessedOnlyHidesIt() {
        Task task = Store.task(Store.course("MATH 101", "Mathematics"), "Essay", TaskPriority.LOW, TaskStatus.DONE, 1);
        TaskDao taskDao = new TaskDao(Store.app());
        taskDao.update(task);

        // A DONE task that has been through update is not removed. delete still returns true, the
        // stored row has processedState NO and displayInUi false, and the done list leaves it out.
        assertTrue(taskDao.delete(task));

        Task stored = taskDao.getTask(task.id);
        assertEquals(TripStatus.NO, stored.processedState);
        assertFalse(stored.displayInUi);
        assertTrue(taskDao.getDoneTasksFiltered(new TaskFilter()).isEmpty());
    }
}
