/*
 * Test helpers that store courses and tasks through the app's own DAOs and run activities under
 * Robolectric. Every DAO and every started activity first passes through app(), which grants fine
 * location and clears TaskDao's static locationTracker. course() stores a subject and then a
 * course that points at it, and task() copies that course's id, so a task needs a stored course.
 * start() returns only after queued main-looper work has run, so rows() and texts() can read the
 * lists straight away.
 */
package com.evroza.dev.intelligenttaskmanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.course.Course;
import app.course.CourseDao;
import app.db.subject.Subject;
import app.db.subject.SubjectDao;
import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores test data through the app's own DAOs, with the location permission granted.
 */
public class Store {

    /**
     * Runs again on every helper call, so each DAO and each activity start sees the permission
     * granted and locationTracker set to null.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TaskDao.locationTracker = null;
        return app;
    }

    public static Course course(String number, String subjectName) {
        Subject subject = new Subject();
        subject.name = subjectName;
        subject.nameLower = subjectName.toLowerCase();
        Course course = new Course();
        course.courseNumber = number;
        // The subject is inserted first so its id can be written into the course row. nameLower
        // holds the lower-cased name, for example "Mathematics" becomes "mathematics".
        course.subjectId = new SubjectDao(app()).insertSubject(subject);
        course.courseId = new CourseDao(app()).insertCourse(course);
        return course;
    }

    /** A task planned to take the given hours. */
    public static Task task(Course course, String title, TaskPriority priority, TaskStatus status, int hours) {
        Task task = new Task();
        task.title = title;
        task.description = "About " + title;
        task.courseId = course.courseId;
        task.priority = priority;
        task.status = status;
        task.estimatedHours = hours;
        // Runs after estimatedHours is set and before insert, so whatever it computes from the
        // hours is what gets stored.
        task.recalculateTime();
        // The returned id is kept on the object so later getTask(task.id) and update(task) calls
        // find this row.
        task.id = new TaskDao(app()).insert(task);
        return task;
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        app();
        // setup() takes the activity through its full start-up lifecycle. The idle() call
        // afterwards runs the main-looper work that start-up queued.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows that a list shows. */
    public static ViewGroup rows(Activity activity, int listId) {
        // Treats the first child of the view with that id as the container of the rows. If either
        // view is not a ViewGroup, the cast throws ClassCastException.
        return (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
    }

    /** The texts of the visible text views in a row, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // This is a depth-first walk in child order. A TextView counts only when its own
        // visibility is VISIBLE, so texts that are GONE or INVISIBLE leave no gap in the list.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
