/*
 * Tests of how TaskCompletionSource delivers a result or a failure to a Task's listeners, and of
 * ConnectionTracker.bindService refusing a package flagged as stopped. listen() attaches a success
 * listener and then a completion listener, and both append to calls, so the order of the strings
 * shows the order of delivery. Listeners run only when the main looper is idled, including
 * listeners added after the task has already completed. Once the task is complete, its outcome
 * cannot be replaced.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.stats.ConnectionTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskSourceTest {
    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private Task listen(Task task) {
        // The success entry records the result and whether the listener ran on the main looper.
        // The complete entry records isSuccessful(). The calls chain on the returned Task.
        return task.addOnSuccessListener(result -> calls.add("success " + result + " main " + (Looper.myLooper() == Looper.getMainLooper())))
                .addOnCompleteListener(done -> calls.add("complete " + done.isSuccessful()));
    }

    @Test
    public void resultReachesSuccessAndCompletionListenersOnTheMainThread() {
        TaskCompletionSource source = new TaskCompletionSource();
        listen(source.getTask());

        // setResult does not call listeners directly: calls stays empty until the main looper is
        // idled.
        source.setResult("fix");
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A listener pair added after completion is still delivered through the looper. That gives
        // four entries: two success entries and two complete entries, in order.
        listen(source.getTask());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success fix main true", "complete true", "success fix main true", "complete true"), calls);
        // The first result wins. A later trySetException returns false, and getResult() still
        // returns "fix".
        assertFalse(source.trySetException(new IllegalStateException()));
        assertEquals("fix", source.getTask().getResult());
    }

    @Test
    public void failureReachesOnlyCompletionListenersAndIsThrownByTheResult() {
        TaskCompletionSource source = new TaskCompletionSource();
        IllegalStateException failure = new IllegalStateException("no fix");
        listen(source.getTask());

        // On failure the success listener is skipped and only "complete false" is recorded.
        // getResult() throws RuntimeExecutionException whose cause is the same exception object.
        assertTrue(source.trySetException(failure));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("complete false"), calls);
        try {
            source.getTask().getResult();
            fail();
        } catch (RuntimeExecutionException thrown) {
            assertSame(failure, thrown.getCause());
        }
    }

    @Test
    public void bindHelperRefusesAStoppedPackage() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "org.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        // The package is installed in Robolectric's package manager with FLAG_STOPPED, so binding
        // to it returns false and no connection is recorded.
        shadowOf(app.getPackageManager()).installPackage(stopped);
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };

        assertFalse(ConnectionTracker.bindService(app, "x",
                new Intent().setClassName(stopped.packageName, "org.example.stopped.Service"), connection, Context.BIND_AUTO_CREATE));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // Binding to a service in this app's own package succeeds, and exactly one connection is
        // recorded.
        assertTrue(ConnectionTracker.bindService(app, "x",
                new Intent().setClassName(app, "com.evroza.dev.intelligenttaskmanager.Service"), connection, Context.BIND_AUTO_CREATE));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
