/*
 * Robolectric tests for DelayPredictor and for the location handling in TaskDao. The prediction
 * tests seed finished tasks through the done helper and then build a predictor. They check which
 * files it writes, which tasks it marks processed or drops, and that its estimates repeat for the
 * same task. The location tests reset or prime the static TaskDao.locationTracker and read the
 * static lastLatitude and lastLongitude, so they rely on state shared by every TaskDao.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.db.task.Task;
import app.db.task.TaskDao;
import app.db.task.TaskPriority;
import app.db.task.TaskStatus;
import app.db.task.TripStatus;
import app.predict.DelayPredictor;

import com.evroza.dev.intelligenttaskmanager.Store;
import com.evroza.dev.intelligenttaskmanager.TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PredictionTest {

    /** A finished task, planned and actually taking the given hours, that waits to be learned from. */
    private static Task done(int plannedHours, int actualHours, boolean shown) {
        // The course name is built from plannedHours, and the dates are spaced by the hours. For
        // plannedHours 5 and actualHours 6, dateAdded is 1_700_000_000_000 + 5 * 86_400_000 =
        // 1_700_432_000_000, and dateCompleted adds 6 * 3_600_000 = 21_600_000 ms. The L suffixes
        // keep both products in long arithmetic.
        Task task = Store.task(Store.course("C" + plannedHours, "S"), "Task " + plannedHours, TaskPriority.NORMAL, TaskStatus.DONE, plannedHours);
        task.actualHours = actualHours;
        task.recalculateTime();
        task.dateAdded = 1_700_000_000_000L + plannedHours * 86_400_000L;
        task.dateCompleted = task.dateAdded + actualHours * 3_600_000L;
        task.displayInUi = shown;
        TaskDao taskDao = new TaskDao(Store.app());
        // The task is saved and then read back, so callers get the stored state, such as
        // processedState, rather than the object built here.
        taskDao.update(task);
        return taskDao.getTask(task.id);
    }

    @Test
    public void withoutModelOrHistoryTheEstimateIsNearThePlannedTime() {
        Application app = Store.app();
        Task task = new Task();
        task.setEstimatedTime(1000);

        double estimate = new DelayPredictor(app).estimate(task);

        // With a planned time of 1000, the estimate only has to fall between 800 and 1400, and the
        // message shows the value when it does not.
        assertTrue(String.valueOf(estimate), estimate >= 800 && estimate <= 1400);
        // With no finished tasks to learn from, no "birch" file is written.
        assertTrue(!app.getFileStreamPath("birch").exists());
    }

    @Test
    public void modelIsBuiltFromDoneTasksSavedAndRefinedLater() {
        Application app = Store.app();
        // Eight shown planned/actual pairs; the hidden task, planned 5 and actual 6, is not among
        // them.
        int[][] hours = {{1, 2}, {3, 2}, {8, 12}, {20, 30}, {40, 35}, {70, 90}, {120, 100}, {200, 260}};
        Task hidden = done(5, 6, false);
        for (int[] pair : hours) done(pair[0], pair[1], true);

        DelayPredictor built = new DelayPredictor(app);

        for (String file : new String[] {"nuralNet1", "jointDist", "birch"}) assertTrue(file, app.getFileStreamPath(file).exists());
        TaskDao taskDao = new TaskDao(app);
        // The hidden done task is removed. Only the eight shown tasks end up processed, and none
        // is left as NO.
        assertNull(taskDao.getTask(hidden.id));
        assertTrue(taskDao.getTasksByProcessedState(TripStatus.NO).isEmpty());
        assertEquals(hours.length, taskDao.getTasksByProcessedState(TripStatus.YES).size());
        Task open = new Task();
        open.setEstimatedTime(600);
        // A delta of 0 requires two estimates of the same open task to be identical.
        assertEquals(built.estimate(open), built.estimate(open), 0);

        // A task finished after the model exists starts unprocessed. Building a new DelayPredictor
        // marks it YES and leaves the nuralNet1 file no older than before.
        Task later = done(10, 14, true);
        assertEquals(TripStatus.NO, later.processedState);
        long before = app.getFileStreamPath("nuralNet1").lastModified();
        DelayPredictor loaded = new DelayPredictor(app);
        assertEquals(TripStatus.YES, taskDao.getTask(later.id).processedState);
        assertEquals(loaded.estimate(open), loaded.estimate(open), 0);
        assertTrue(app.getFileStreamPath("nuralNet1").lastModified() >= before);
    }

    @Test
    public void firstTaskDaoAsksForTheLocationPermission() {
        // Clearing the static tracker makes the activity's startup act as the first TaskDao, which
        // is expected to request ACCESS_FINE_LOCATION with request code 11.
        TaskDao.locationTracker = null;

        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();

        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void grantedLocationUpdatesStoreTheLastKnownPosition() {
        Application app = Store.app();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(45.81);
        location.setLongitude(15.98);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager reports GPS as enabled with a known last position. Creating
        // the TaskDao must leave TaskDao.locationTracker non-null for the call below.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        new TaskDao(app);

        TaskDao.locationTracker.startLocationUpdates();
        Store.idle();

        // A delta of 0 means the static coordinates must equal the primed ones exactly.
        assertEquals(45.81, TaskDao.lastLatitude, 0);
        assertEquals(15.98, TaskDao.lastLongitude, 0);
    }
}
