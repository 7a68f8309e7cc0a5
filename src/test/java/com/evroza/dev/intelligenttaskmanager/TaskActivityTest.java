package com.evroza.dev.intelligenttaskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.db.task.TaskPriority;
import app.db.task.TaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void startsOnOpenTasksWithDrawerAndStoredTask() {
        Store.task(Store.course("MATH 101", "Mathematics"), "Problem set", TaskPriority.HIGH, TaskStatus.TODO, 2);

        TaskActivity activity = Store.start(TaskActivity.class, null);

        assertEquals("Open Tasks", activity.getActionBar().getTitle());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        assertEquals(Arrays.asList("Open Tasks", "Closed Tasks", "Courses"),
                Arrays.asList(drawer.getItemAtPosition(1), drawer.getItemAtPosition(2), drawer.getItemAtPosition(3)));
        List<String> row = Store.texts(Store.rows(activity, R.id.recyclerViewOpenTasks).getChildAt(0));
        assertEquals(Arrays.asList("MATH 101", "Problem set", "About Problem set", "Planned Time: 2.00 Hours", "Task Priority: High"),
                row.subList(0, 5));
        assertTrue(row.get(5), row.get(5).matches("Predicted Time: \\d+\\.\\d\\d Hours"));
    }
}
