/*
 * Robolectric tests for CourseActivity cover listing visible courses, adding, editing and deleting
 * courses through its dialogs, and opening task lists from the navigation drawer. The rows helper
 * turns each laid-out row of the course RecyclerView into its texts, so assertions compare what
 * the screen shows. Checks through CourseDao and SubjectDao read what was stored. addCourseDialog
 * only fills in the dialog, and press decides whether it is confirmed or dismissed.
 */
package com.evroza.dev.intelligenttaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.course.Course;
import app.course.CourseDao;
import app.db.subject.SubjectDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskFilter;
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
public class CourseActivityTest {

    private static List<List<String>> rows(CourseActivity activity) {
        List<List<String>> rows = new ArrayList<>();
        // The RecyclerView is looked up again for each row, and only its current children are
        // read, so the result reflects what is laid out at the time of the call.
        for (int i = 0; i < Store.rows(activity, R.id.recyclerViewCourses).getChildCount(); i++) {
            rows.add(Store.texts(Store.rows(activity, R.id.recyclerViewCourses).getChildAt(i)));
        }
        return rows;
    }

    private static AlertDialog addCourseDialog(CourseActivity activity, String subject, String number) {
        // The add-course dialog is opened through the view with id fabAddTaskBottom and is then
        // found as the latest AlertDialog.
        activity.findViewById(R.id.fabAddTaskBottom).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextSubject)).setText(subject);
        ((EditText) dialog.findViewById(R.id.editTextCourseName)).setText(number);
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Store.idle();
    }

    @Test
    public void listsVisibleCoursesWithSubjects() {
        Store.course("MATH 101", "Mathematics");
        Course hidden = Store.course("ART 1", "Art");
        // Clearing displayInUi and storing the change before the activity starts keeps ART 1 out
        // of the list.
        hidden.displayInUi = false;
        new CourseDao(Store.app()).updateCourse(hidden);

        CourseActivity activity = Store.start(CourseActivity.class, null);

        assertEquals("Courses", activity.getActionBar().getTitle());
        assertEquals(Arrays.asList(Arrays.asList("Course: MATH 101", "Subject: Mathematics")), rows(activity));
    }

    @Test
    public void addedCourseReusesItsSubjectAndGoesOnTop() {
        Store.course("MATH 101", "Mathematics");
        CourseActivity activity = Store.start(CourseActivity.class, null);

        // Reusing the subject name "Mathematics" adds no second subject. The new course is the
        // first row on screen, while getVisibleCourses returns it second with orderPosition 2.
        press(addCourseDialog(activity, "Mathematics", "MATH 202"), DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("Course: MATH 202", "Subject: Mathematics"), rows(activity).get(0));
        assertEquals(1, new SubjectDao(activity).getSubjects().size());
        Course stored = (Course) new CourseDao(activity).getVisibleCourses().get(1);
        assertEquals("MATH 202", stored.courseNumber);
        assertEquals(2, stored.orderPosition);
    }

    @Test
    public void emptyCourseGetsDefaultNamesAndCancelStoresNothing() {
        CourseActivity activity = Store.start(CourseActivity.class, null);

        // Dismissing the dialog stores nothing. Confirming it with both fields empty stores a
        // course "My Course" under a new subject "My Subject".
        press(addCourseDialog(activity, "History", "HIS 1"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, new CourseDao(activity).countCourses());

        press(addCourseDialog(activity, "", ""), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(Arrays.asList("Course: My Course", "Subject: My Subject")), rows(activity));
        assertEquals(Arrays.asList("My Subject"), new SubjectDao(activity).getSubjects());
    }

    @Test
    public void editedCourseIsStoredWithNewSubject() {
        Store.course("MATH 101", "Mathematics");
        CourseActivity activity = Store.start(CourseActivity.class, null);

        // The row's edit icon opens the dialog filled with the current subject and course number.
        // After confirming, the course points to a subject named "Physics".
        Store.rows(activity, R.id.recyclerViewCourses).getChildAt(0).findViewById(R.id.imageViewEditTask).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText subject = dialog.findViewById(R.id.editTextSubject);
        EditText number = dialog.findViewById(R.id.editTextCourseName);
        assertEquals("Mathematics", subject.getText().toString());
        assertEquals("MATH 101", number.getText().toString());
        subject.setText("Physics");
        number.setText("PHY 7");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList(Arrays.asList("Course: PHY 7", "Subject: Physics")), rows(activity));
        Course stored = (Course) new CourseDao(activity).getVisibleCourses().get(0);
        assertEquals("PHY 7", stored.courseNumber);
        assertEquals("Physics", new SubjectDao(activity).findSubject(stored.subjectId).name);
    }

    @Test
    public void deletingACourseWithFewDoneTasksRemovesItsTasksAndRenumbers() {
        Course first = Store.course("MATH 101", "Mathematics");
        Store.course("PHY 7", "Physics");
        Store.course("ART 1", "Art");
        // The course to be deleted has one open task and one done task. With a single done task,
        // the delete removes the course outright.
        Store.task(first, "Open task", TaskPriority.LOW, TaskStatus.TODO, 1);
        Task done = Store.task(first, "Done task", TaskPriority.LOW, TaskStatus.DONE, 1);
        new TaskDao(Store.app()).update(done);
        CourseActivity activity = Store.start(CourseActivity.class, null);

        Store.rows(activity, R.id.recyclerViewCourses).getChildAt(0).findViewById(R.id.imageViewDeleteTask).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation text names the course, and the negative button keeps all three rows.
        assertTrue(((TextView) dialog.findViewById(R.id.textViewConfirmation)).getText().toString().contains("course MATH 101?"));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, rows(activity).size());

        Store.rows(activity, R.id.recyclerViewCourses).getChildAt(0).findViewById(R.id.imageViewDeleteTask).performClick();
        // Confirming removes the course and its open task. The done task is kept but hidden, and
        // the other two courses are renumbered to positions 1 and 2.
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(2, rows(activity).size());
        CourseDao courseDao = new CourseDao(activity);
        assertNull(courseDao.findCourse(first.courseId));
        TaskDao taskDao = new TaskDao(activity);
        assertTrue(taskDao.getOpenTasksFiltered(new TaskFilter()).isEmpty());
        assertFalse(taskDao.getTask(done.id).displayInUi);
        List<Course> left = courseDao.getVisibleCourses();
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(left.get(0).orderPosition, left.get(1).orderPosition));
    }

    @Test
    public void deletingACourseWithFiveDoneTasksOnlyHidesIt() {
        Course course = Store.course("MATH 101", "Mathematics");
        // With five done tasks, the same delete keeps the course record and only clears its
        // displayInUi, so findCourse still returns it.
        for (int i = 0; i < 5; i++) Store.task(course, "Done " + i, TaskPriority.LOW, TaskStatus.DONE, 1);
        CourseActivity activity = Store.start(CourseActivity.class, null);

        Store.rows(activity, R.id.recyclerViewCourses).getChildAt(0).findViewById(R.id.imageViewDeleteTask).performClick();
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        assertTrue(rows(activity).isEmpty());
        Course stored = new CourseDao(activity).findCourse(course.courseId);
        assertFalse(stored.displayInUi);
    }

    @Test
    public void drawerOpensTaskListsInTheirMode() {
        CourseActivity activity = Store.start(CourseActivity.class, null);
        ListView drawer = activity.findViewById(R.id.left_drawer);

        // Tapping drawer position 2 starts TaskActivity with task_activity_mode 1, finishes this
        // activity and records the tapped row in selectedRow.
        drawer.performItemClick(drawer.getChildAt(2), 2, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("task_activity_mode", -1));
        assertTrue(activity.isFinishing());
        assertSame(drawer.getChildAt(2), activity.selectedRow);
    }
}
