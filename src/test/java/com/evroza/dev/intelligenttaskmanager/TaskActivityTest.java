/*
 * Robolectric tests of TaskActivity's task lists, navigation drawer, filter dialog and search.
 * Each test stores its data through Store and then starts the activity with Store.start. An intent
 * extra "task_activity_mode" set to 1 opens the closed list, and no intent opens the open list.
 * After a tap or a dialog click, Store.idle runs the queued main-looper work before the list is
 * read. titles() takes the second visible text of each row, which the first test shows is the task
 * title, after the course number.
 */
package com.evroza.dev.intelligenttaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import app.course.Course;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void startsOnOpenTasksWithDrawerAndStoredTask() {
        // Store.task sets the description to "About " plus the title, so the row's third text is
        // "About Problem set".
        Store.task(Store.course("MATH 101", "Mathematics"), "Problem set", TaskPriority.HIGH, TaskStatus.TODO, 2);

        TaskActivity activity = Store.start(TaskActivity.class, null);

        assertEquals("Open Tasks", activity.getActionBar().getTitle());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The drawer's position 0 is not checked; its entries start at position 1.
        assertEquals(Arrays.asList("Open Tasks", "Closed Tasks", "Courses"),
                Arrays.asList(drawer.getItemAtPosition(1), drawer.getItemAtPosition(2), drawer.getItemAtPosition(3)));
        List<String> row = Store.texts(Store.rows(activity, R.id.recyclerViewOpenTasks).getChildAt(0));
        // This is the order of a row's visible texts. Two planned hours are shown with two
        // decimals, as "2.00".
        assertEquals(Arrays.asList("MATH 101", "Problem set", "About Problem set", "Planned Time: 2.00 Hours", "Task Priority: High"),
                row.subList(0, 5));
        // Only the format of the predicted time is checked. The text itself is the failure
        // message.
        assertTrue(row.get(5), row.get(5).matches("Predicted Time: \\d+\\.\\d\\d Hours"));
    }

    /** The title of each row that the list shows. */
    static List<String> titles(TaskActivity activity) {
        ViewGroup rows = Store.rows(activity, R.id.recyclerViewOpenTasks);
        List<String> titles = new ArrayList<>();
        // Index 1 is the title, per the order asserted in the first test. A row with fewer than
        // two visible texts throws IndexOutOfBoundsException.
        for (int i = 0; i < rows.getChildCount(); i++) titles.add(Store.texts(rows.getChildAt(i)).get(1));
        return titles;
    }

    private static void tapDrawer(TaskActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The same number serves as the child index and the adapter position, which match only
        // while the drawer is not scrolled.
        drawer.performItemClick(drawer.getChildAt(position), position, 0);
        Store.idle();
    }

    @Test
    public void drawerSwitchesBetweenOpenAndClosedTasksAndOpensCourses() {
        Course course = Store.course("MATH 101", "Mathematics");
        Store.task(course, "Open one", TaskPriority.LOW, TaskStatus.TODO, 1);
        Store.task(course, "Done one", TaskPriority.LOW, TaskStatus.DONE, 1);
        TaskActivity activity = Store.start(TaskActivity.class, null);
        View addButton = activity.findViewById(R.id.fabAddTaskBottom);

        // Position 2 switches to the closed list. The add button becomes GONE, only the DONE task
        // is listed, and selectedRow holds the tapped drawer child.
        tapDrawer(activity, 2);
        assertEquals("Closed Tasks", activity.getActionBar().getTitle());
        assertEquals(View.GONE, addButton.getVisibility());
        assertEquals(Arrays.asList("Done one"), titles(activity));
        assertEquals(((ListView) activity.findViewById(R.id.left_drawer)).getChildAt(2), activity.selectedRow);

        tapDrawer(activity, 1);
        assertEquals("Open Tasks", activity.getActionBar().getTitle());
        assertEquals(View.VISIBLE, addButton.getVisibility());
        assertEquals(Arrays.asList("Open one"), titles(activity));

        // Position 3 starts CourseActivity and finishes this activity.
        tapDrawer(activity, 3);
        assertEquals(CourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterDialogNarrowsByCourseStatusAndPriorityTogether() {
        Course math = Store.course("MATH 101", "Mathematics");
        Course physics = Store.course("PHY 7", "Physics");
        Store.task(math, "Math high", TaskPriority.HIGH, TaskStatus.TODO, 1);
        Store.task(math, "Math low", TaskPriority.LOW, TaskStatus.TODO, 1);
        Store.task(math, "Math started", TaskPriority.HIGH, TaskStatus.INPROGRESS, 1);
        Store.task(physics, "Physics high", TaskPriority.HIGH, TaskStatus.TODO, 1);
        TaskActivity activity = Store.start(TaskActivity.class, null);

        shadowOf(activity).clickMenuItem(R.id.filterOptions);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Spinner courses = dialog.findViewById(R.id.spinnerCourseSelection);
        assertEquals("All Courses", courses.getItemAtPosition(0));
        courses.setSelection(1);
        // Lets the spinner's selection callback run before the checkboxes are set.
        Store.idle();
        ((CheckBox) dialog.findViewById(R.id.chkBoxToDo)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chkBoxHigh)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.idle();
        assertEquals(Arrays.asList("Math high"), titles(activity));

        shadowOf(activity).clickMenuItem(R.id.filterOptions);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spinnerCourseSelection)).getSelectedItemPosition());
        assertTrue(((CheckBox) dialog.findViewById(R.id.chkBoxToDo)).isChecked());
        ((CheckBox) dialog.findViewById(R.id.chkBoxHigh)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store.idle();
        assertEquals(Arrays.asList("Math high", "Math low"), titles(activity));

        // Clearing the filters shows all four open tasks again and resets the course id to 0.
        shadowOf(activity).clickMenuItem(R.id.clearFilters);
        assertEquals(4, titles(activity).size());
        assertEquals(0, activity.filter.getCourseId());
    }

    @Test
    public void filterDialogOnClosedListHidesStatusBoxes() {
        // In mode 1 the status checkboxes are GONE. isShown() checks that the priority checkbox
        // and all its ancestors are visible.
        Intent closed = new Intent().putExtra("task_activity_mode", 1);
        TaskActivity activity = Store.start(TaskActivity.class, closed);

        shadowOf(activity).clickMenuItem(R.id.filterOptions);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.taskStatusFilterContainer).getVisibility());
        assertTrue(dialog.findViewById(R.id.chkBoxLow).isShown());
    }

    @Test
    public void searchNarrowsByTitleOrDescriptionAndClosingClearsIt() {
        Course course = Store.course("MATH 101", "Mathematics");
        Store.task(course, "Algebra homework", TaskPriority.HIGH, TaskStatus.TODO, 1);
        Store.task(course, "Essay", TaskPriority.LOW, TaskStatus.TODO, 1);
        TaskActivity activity = Store.start(TaskActivity.class, null);
        // The priority filter is set directly on the activity's filter, so the searches below
        // combine with HIGH.
        activity.filter.addPriority(TaskPriority.HIGH);

        // The search ignores case, and the part-word "ALGEB" matches "Algebra homework". "essay"
        // matches only the LOW task, which the HIGH filter then removes, so the list is empty.
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ALGEB"));
        assertEquals(Arrays.asList("Algebra homework"), titles(activity));
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "essay"));
        assertTrue(titles(activity).isEmpty());

        // The search view is found from the root of the window's view tree. Collapsing it clears
        // the query but keeps the HIGH filter, so the HIGH task shows again.
        SearchView searchView = (SearchView) activity.findViewById(R.id.toolbar).getRootView()
                .findViewById(R.id.menu_search);
        searchView.setIconified(true);
        Store.idle();
        assertEquals(Arrays.asList("Algebra homework"), titles(activity));
        assertTrue(activity.filter.hasPriority(TaskPriority.HIGH));
    }

    @Test
    public void searchTextThatIsNotValidFullTextSyntaxShowsNoTasks() {
        Store.task(Store.course("MATH 101", "Mathematics"), "Essay", TaskPriority.LOW, TaskStatus.DONE, 1);
        TaskActivity activity = Store.start(TaskActivity.class, new Intent().putExtra("task_activity_mode", 1));

        // A lone double quote as the query yields an empty list rather than an exception.
        activity.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "\""));

        assertTrue(titles(activity).isEmpty());
    }
}
