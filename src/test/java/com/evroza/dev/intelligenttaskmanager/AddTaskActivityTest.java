/*
 * Robolectric tests for AddTaskActivity cover how TaskActivity launches it, the planned-time
 * dialog, the order of the save checks, what a save stores and returns, cancelling, and adding a
 * course inline when none exist. The planTime helper drives the time dialog and is reused by
 * EditTaskActivityTest. toastAfterSave reports what a save attempt showed. Each test seeds its
 * courses and tasks through Store before starting the activity.
 */
package com.evroza.dev.intelligenttaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.course.Course;
import app.course.CourseDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskFilter;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddTaskActivityTest {

    /** Opens the planned-time dialog by tapping the view, sets the pickers and presses a button. */
    static void planTime(View tapped, int button, int... monthsToMinutes) {
        // Values must come in the order months, weeks, days, hours, minutes. Fewer than five throw
        // ArrayIndexOutOfBoundsException, and extras are ignored. The dialog is taken as the
        // latest AlertDialog, so the tapped view must open one. Store.idle() follows the button
        // press and comes before any caller assertion.
        tapped.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int[] ids = {R.id.numberPickerMonths, R.id.numberPickerWeeks, R.id.numberPickerDays, R.id.numberPickerHours, R.id.numberPickerMinutes};
        for (int i = 0; i < ids.length; i++) ((NumberPicker) dialog.findViewById(ids[i])).setCurrent(monthsToMinutes[i]);
        dialog.getButton(button).performClick();
        Store.idle();
    }

    private static String toastAfterSave(AddTaskActivity activity) {
        // Toasts are reset first, so a save that shows no toast yields null instead of an earlier
        // toast's text. The final check in saveChecksCourseTimeAndPriorityInOrder depends on that.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.saveMenuItem);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addButtonStartsAddTaskWithTheVisibleCourses() {
        Store.course("MATH 101", "Mathematics");
        Store.course("PHY 7", "Physics");
        TaskActivity tasks = Store.start(TaskActivity.class, null);

        tasks.findViewById(R.id.fabAddTaskBottom).performClick();
        ShadowActivity.IntentForResult started = shadowOf(tasks).getNextStartedActivityForResult();
        // The add button starts AddTaskActivity for a result with request code 1001. That intent
        // is then used to start the activity under test.
        assertEquals(1001, started.requestCode);
        AddTaskActivity activity = Store.start(AddTaskActivity.class, started.intent);

        assertEquals("Add Task", activity.getActionBar().getTitle());
        Spinner courses = activity.findViewById(R.id.spinnerCourseSelection);
        // The spinner lists the visible course numbers in the order the test created them.
        assertEquals(Arrays.asList("MATH 101", "PHY 7"), Arrays.asList(courses.getItemAtPosition(0), courses.getItemAtPosition(1)));
    }

    @Test
    public void plannedTimeDialogShowsTheLargestUnitAndSetsThePlannedTime() {
        Store.course("MATH 101", "Mathematics");
        AddTaskActivity activity = Store.start(AddTaskActivity.class, null);
        TextView text = activity.findViewById(R.id.textViewEstimatedTimed);

        text.performClick();
        // The dialog's custom NumberPicker holds a label at child 0 and a platform NumberPicker at
        // child 1. The month picker tops out at 12.
        NumberPicker months = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.numberPickerMonths);
        android.widget.NumberPicker monthPicker = (android.widget.NumberPicker) months.getChildAt(1);
        assertEquals("MONTHS", ((TextView) months.getChildAt(0)).getText());
        assertEquals(12, monthPicker.getMaxValue());

        // 0 months, 0 weeks, 0 days, 1 hour and 30 minutes give 60 + 30 = 90 minutes, shown as
        // "1.50 Hours".
        planTime(text, DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 1, 30);
        assertEquals("1.50 Hours", text.getText().toString());
        assertEquals(90, activity.task.getEstimatedTime());

        // The container opens the same dialog. Pressing the negative button after picking 2 months
        // leaves both the 90 minutes and the text unchanged.
        planTime(activity.findViewById(R.id.linearLayoutEstimatedTimeContainer), DialogInterface.BUTTON_NEGATIVE, 2, 0, 0, 0, 0);
        assertEquals("1.50 Hours", text.getText().toString());
        assertEquals(90, activity.task.getEstimatedTime());

        // Confirming all zeros clears the text so the hint shows, and the planned time drops to 0.
        planTime(text, DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 0, 0);
        assertEquals("", text.getText().toString());
        assertEquals(activity.getString(R.string.estimatedTimeHint), text.getHint().toString());
        assertEquals(0, activity.task.getEstimatedTime());
    }

    @Test
    public void saveChecksCourseTimeAndPriorityInOrder() {
        AddTaskActivity empty = Store.start(AddTaskActivity.class, null);
        // Each save stops at the first failing check, in this order: no course exists, then
        // courseId 0, then no planned time, then no priority.
        assertEquals("Please add a course", toastAfterSave(empty));

        Store.course("MATH 101", "Mathematics");
        AddTaskActivity activity = Store.start(AddTaskActivity.class, null);
        activity.task.courseId = 0;
        assertEquals("Please select a course", toastAfterSave(activity));

        activity.task.courseId = ((Course) new CourseDao(activity).getVisibleCourses().get(0)).courseId;
        assertEquals("Please enter planned time", toastAfterSave(activity));

        // One day is enough to pass the time check, which leaves only the priority missing.
        planTime(activity.findViewById(R.id.textViewEstimatedTimed), DialogInterface.BUTTON_POSITIVE, 0, 0, 1, 0, 0);
        assertEquals("Please select a priority.", toastAfterSave(activity));

        ((RadioButton) activity.findViewById(R.id.rdoBtnHighest)).setChecked(true);
        // Checking a radio button updates task.priority at once, before any save. A later check
        // replaces the earlier choice.
        assertEquals(TaskPriority.HIGHEST, activity.task.priority);
        ((RadioButton) activity.findViewById(R.id.rdoBtnLow)).setChecked(true);
        assertEquals(TaskPriority.LOW, activity.task.priority);
        // With every check passing, the save shows no toast and finishes the activity.
        assertEquals(null, toastAfterSave(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedTaskIsStoredAndShownAtItsPriorityPlace() {
        Course course = Store.course("MATH 101", "Mathematics");
        // The existing HIGHEST and LOW tasks bracket the new HIGH task, so the final list order
        // shows where a new task is placed.
        Store.task(course, "Urgent", TaskPriority.HIGHEST, TaskStatus.TODO, 1);
        Store.task(course, "Later", TaskPriority.LOW, TaskStatus.TODO, 1);
        TaskActivity tasks = Store.start(TaskActivity.class, null);
        tasks.findViewById(R.id.fabAddTaskBottom).performClick();
        Intent started = shadowOf(tasks).getNextStartedActivityForResult().intent;
        AddTaskActivity activity = Store.start(AddTaskActivity.class, started);
        ((EditText) activity.findViewById(R.id.editTextTaskDescription)).setText("Chapter four");
        planTime(activity.findViewById(R.id.textViewEstimatedTimed), DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 2, 0);
        ((RadioButton) activity.findViewById(R.id.rdoBtnHigh)).setChecked(true);

        // The planned time here is 2 hours, or 120 minutes. Saving returns RESULT_OK with the new
        // id under "task_id".
        shadowOf(activity).clickMenuItem(R.id.saveMenuItem);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Task stored = new TaskDao(activity).getTask(result.getLongExtra("task_id", 0));
        // Only the description was typed, yet the stored title is "My Task", so an empty title
        // gets that default.
        assertEquals("My Task", stored.title);
        assertEquals(TaskStatus.TODO, stored.status);
        assertEquals(course.courseId, stored.courseId);
        TaskFilter search = new TaskFilter();
        // The lower-case query "chapter" finds the task through its description "Chapter four".
        search.setSearchQuery("chapter");
        assertEquals(stored.id, ((Task) new TaskDao(activity).getOpenTasksFiltered(search).get(0)).id);

        // Handing the result back to TaskActivity updates its list, which places the new task
        // between Urgent and Later.
        shadowOf(tasks).receiveResult(started, Activity.RESULT_OK, result);
        Store.idle();
        assertEquals(Arrays.asList("Urgent", "My Task", "Later"), TaskActivityTest.titles(tasks));
    }

    @Test
    public void cancelReturnsCanceledAndStoresNothing() {
        Store.course("MATH 101", "Mathematics");
        AddTaskActivity activity = Store.start(AddTaskActivity.class, null);
        planTime(activity.findViewById(R.id.textViewEstimatedTimed), DialogInterface.BUTTON_POSITIVE, 0, 0, 0, 2, 0);

        // Cancel returns RESULT_CANCELED and finishes without storing a task, even though a
        // 120-minute planned time was set.
        shadowOf(activity).clickMenuItem(R.id.cancelMenuItem);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(0, new TaskDao(activity).countUnfinished());
    }

    @Test
    public void withNoCoursesTheAddCoursePromptAddsOneAndSelectsIt() {
        AddTaskActivity activity = Store.start(AddTaskActivity.class, null);
        Spinner courses = activity.findViewById(R.id.spinnerCourseSelection);
        TextView prompt = activity.findViewById(R.id.textViewAddCourse);
        // With no courses, the spinner is hidden and the add-course prompt shows. Adding a course
        // through the prompt's dialog swaps the two views, selects "CHEM 2" and sets task.courseId
        // to the new course.
        assertEquals(View.GONE, courses.getVisibility());
        assertEquals(View.VISIBLE, prompt.getVisibility());

        prompt.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextSubject)).setText("Chemistry");
        ((EditText) dialog.findViewById(R.id.editTextCourseName)).setText("CHEM 2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.idle();

        assertEquals(View.VISIBLE, courses.getVisibility());
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals("CHEM 2", courses.getSelectedItem());
        Course stored = (Course) new CourseDao(activity).getVisibleCourses().get(0);
        assertEquals(stored.courseId, activity.task.courseId);
    }
}
