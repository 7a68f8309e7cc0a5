/*
 * Robolectric tests cover editing an open task through EditTaskActivity and a finished task
 * through EditClosedTaskActivity. They also check a refused save followed by back, and that a
 * destroyed TaskActivity can be garbage-collected. The edit screens are reached by tapping a row's
 * edit icon in TaskActivity. Their result is handed back with receiveResult so the updated row can
 * be checked. Times are set with AddTaskActivityTest.planTime, whose picker order is months,
 * weeks, days, hours, minutes.
 */
package com.evroza.dev.intelligenttaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.course.Course;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditTaskActivityTest {

    private static ShadowActivity.IntentForResult tapEdit(TaskActivity tasks, int row) {
        // Closed-task mode uses the same recyclerViewOpenTasks id, so this helper serves both
        // lists. It returns the activity that was started for a result.
        Store.rows(tasks, R.id.recyclerViewOpenTasks).getChildAt(row).findViewById(R.id.imageViewEditTask).performClick();
        return shadowOf(tasks).getNextStartedActivityForResult();
    }

    @Test
    public void editedOpenTaskIsSavedAndItsRowUpdated() {
        Store.course("MATH 101", "Mathematics");
        Course physics = Store.course("PHY 7", "Physics");
        Task task = Store.task(physics, "Lab report", TaskPriority.HIGH, TaskStatus.TODO, 2);
        TaskActivity tasks = Store.start(TaskActivity.class, null);
        ShadowActivity.IntentForResult started = tapEdit(tasks, 0);
        // Editing an open task starts EditTaskActivity with request code 1003.
        assertEquals(1003, started.requestCode);
        EditTaskActivity activity = Store.start(EditTaskActivity.class, started.intent);

        assertEquals("Edit Open Task", activity.getActionBar().getTitle());
        EditText title = activity.findViewById(R.id.editTextTaskTitle);
        EditText description = activity.findViewById(R.id.editTextTaskDescription);
        TextView time = activity.findViewById(R.id.textViewEstimatedTimed);
        Spinner course = activity.findViewById(R.id.spinnerCourseSelection);
        assertEquals("Lab report", title.getText().toString());
        // The form is prefilled from the stored task: the 2 planned hours show as "2.00 Hours",
        // priority HIGH checks rdoBtnHigh, and the spinner selects PHY 7.
        assertEquals("About Lab report", description.getText().toString());
        assertEquals("2.00 Hours", time.getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.rdoBtnHigh)).isChecked());
        assertEquals("PHY 7", course.getSelectedItem());

        title.setText("Lab report v2");
        description.setText("Graphs");
        ((RadioButton) activity.findViewById(R.id.rdoBtnLow)).setChecked(true);
        // Position 0 is MATH 101, the first course the test created.
        course.setSelection(0);
        Store.idle();
        // The negative button discards 1 day and keeps "2.00 Hours". The same 1 day confirmed
        // through the container becomes 24 * 60 = 1440 minutes, shown as "1.00 Day".
        AddTaskActivityTest.planTime(time, DialogInterface.BUTTON_NEGATIVE, 0, 0, 1, 0, 0);
        assertEquals("2.00 Hours", time.getText().toString());
        AddTaskActivityTest.planTime(activity.findViewById(R.id.linearLayoutEstimatedTimeContainer), DialogInterface.BUTTON_POSITIVE, 0, 0, 1, 0, 0);
        assertEquals("1.00 Day", time.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.saveMenuItem);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(task.id, result.getLongExtra("task_id", 0));
        Task stored = new TaskDao(activity).getTask(task.id);
        assertEquals(TaskPriority.LOW, stored.priority);
        assertEquals(1440, stored.getEstimatedTime());
        // Choosing the first spinner entry stores courseIdOrdered 1.
        assertEquals(1, stored.courseIdOrdered);
        shadowOf(tasks).receiveResult(started.intent, Activity.RESULT_OK, result);
        Store.idle();
        List<String> row = Store.texts(Store.rows(tasks, R.id.recyclerViewOpenTasks).getChildAt(0));
        // The first five texts of the updated row are the course, title, description, planned time
        // and priority.
        assertEquals(Arrays.asList("MATH 101", "Lab report v2", "Graphs", "Planned Time: 1.00 Day", "Task Priority: Low"),
                row.subList(0, 5));
    }

    @Test
    public void aDestroyedTaskListIsNotKeptByItsAdapter() {
        Store.task(Store.course("MATH 101", "Mathematics"), "Essay", TaskPriority.LOW, TaskStatus.TODO, 2);
        Store.app();
        // Once the controller has paused, stopped and destroyed the activity and is dropped, only
        // a WeakReference points to the activity. System.gc() is called up to ten times and stops
        // early once the reference clears. If anything, such as the list adapter, still holds the
        // activity, the assertion fails.
        org.robolectric.android.controller.ActivityController<TaskActivity> controller =
                org.robolectric.Robolectric.buildActivity(TaskActivity.class).setup();
        Store.idle();
        java.lang.ref.WeakReference<TaskActivity> gone = new java.lang.ref.WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        controller = null;
        Store.app();
        Store.idle();
        for (int i = 0; i < 10 && gone.get() != null; i++) System.gc();
        assertNull(gone.get());
    }

    @Test
    public void zeroPlannedTimeIsRefusedAndBackStoresNothing() {
        Task task = Store.task(Store.course("MATH 101", "Mathematics"), "Essay", TaskPriority.LOW, TaskStatus.TODO, 2);
        // The edit screen can also be started directly with a task_id extra.
        EditTaskActivity activity = Store.start(EditTaskActivity.class, new Intent().putExtra("task_id", task.id));
        ((EditText) activity.findViewById(R.id.editTextTaskTitle)).setText("Changed");

        // Confirming all zeros sets the planned time to 0, and the save refuses it with a toast.
        // Back then returns RESULT_CANCELED, and the stored title stays "Essay".
        AddTaskActivityTest.planTime(activity.findViewById(R.id.textViewEstimatedTimed), DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 0, 0);
        shadowOf(activity).clickMenuItem(R.id.saveMenuItem);
        assertEquals("Please enter planned time", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Essay", new TaskDao(activity).getTask(task.id).title);
    }

    @Test
    public void editedClosedTaskStoresItsActualTime() {
        Task task = Store.task(Store.course("MATH 101", "Mathematics"), "Essay", TaskPriority.LOW, TaskStatus.DONE, 2);
        // Mode 1 lists closed tasks, and tapping edit there starts EditClosedTaskActivity.
        TaskActivity tasks = Store.start(TaskActivity.class, new Intent().putExtra("task_activity_mode", 1));
        ShadowActivity.IntentForResult started = tapEdit(tasks, 0);
        EditClosedTaskActivity activity = Store.start(EditClosedTaskActivity.class, started.intent);

        assertEquals(EditClosedTaskActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Edit Closed Task", activity.getActionBar().getTitle());
        TextView time = activity.findViewById(R.id.textViewActualTime);
        assertEquals("Essay", ((EditText) activity.findViewById(R.id.editTextTaskTitle)).getText().toString());
        assertEquals("About Essay", ((EditText) activity.findViewById(R.id.editTextTaskDescription)).getText().toString());
        assertEquals(activity.getString(R.string.actualTimeHint), time.getHint().toString());
        // A save before any actual time is entered is refused with a toast.
        shadowOf(activity).clickMenuItem(R.id.saveMenuItem);
        assertEquals("Please enter the actual time that you spent on this task", ShadowToast.getTextOfLatestToast());

        // The second dialog replaces the first value: 2 hours 30 minutes is 120 + 30 = 150
        // minutes, shown as "2.50 Hours".
        AddTaskActivityTest.planTime(time, DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 3, 0);
        AddTaskActivityTest.planTime(activity.findViewById(R.id.linearLayoutActualTimeContainer), DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 2, 30);
        assertEquals("2.50 Hours", time.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.saveMenuItem);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(150, new TaskDao(activity).getTask(task.id).getActualTime());
        shadowOf(tasks).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        Store.idle();
        // After the result is received, the fourth text of the row shows the actual time.
        assertEquals("Actual Time: 2.50 Hours", Store.texts(Store.rows(tasks, R.id.recyclerViewOpenTasks).getChildAt(0)).get(3));
    }
}
