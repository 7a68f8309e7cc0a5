package com.evroza.dev.intelligenttaskmanager;

import android.view.ViewGroup;
import android.widget.ListView;

import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: stores a course and a task through the app's DAOs, starts the launcher
 * TaskActivity under Robolectric and prints what its screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Store.task(Store.course("MATH 101", "Mathematics"), "Problem set 3", TaskPriority.HIGH, TaskStatus.TODO, 2);

        TaskActivity activity = Store.start(TaskActivity.class, null);
        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 1; i < drawer.getCount(); i++) System.out.println("Drawer: " + drawer.getItemAtPosition(i));
        ViewGroup rows = Store.rows(activity, R.id.recyclerViewOpenTasks);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("Task row " + (i + 1) + ": " + String.join(" | ", Store.texts(rows.getChildAt(i))));
        }
    }
}
