package com.google.android.gms.c;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskSourceTest {
    private final List<String> calls = new ArrayList<>();

    private d listen(d task) {
        return task.a((b_2) result -> calls.add("success " + result + " main " + (Looper.myLooper() == Looper.getMainLooper())))
                .a((a_2) done -> calls.add("complete " + done.a()));
    }

    @Test
    public void resultReachesSuccessAndCompletionListenersOnTheMainThread() {
        e source = new e();
        listen(source.a());

        source.a((Object) "fix");
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        listen(source.a());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("success fix main true", "complete true", "success fix main true", "complete true"), calls);
        assertFalse(source.b(new IllegalStateException()));
        assertEquals("fix", source.a().b());
    }

    @Test
    public void failureReachesOnlyCompletionListenersAndIsThrownByTheResult() {
        e source = new e();
        IllegalStateException failure = new IllegalStateException("no fix");
        listen(source.a());

        assertTrue(source.b(failure));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("complete false"), calls);
        try {
            source.a().b();
            fail();
        } catch (c_2 thrown) {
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
        shadowOf(app.getPackageManager()).installPackage(stopped);
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };

        assertFalse(com.google.android.gms.common.a.a_2.a(app, "x",
                new Intent().setClassName(stopped.packageName, "org.example.stopped.Service"), connection, Context.BIND_AUTO_CREATE));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        assertTrue(com.google.android.gms.common.a.a_2.a(app, "x",
                new Intent().setClassName(app, "com.evroza.dev.intelligenttaskmanager.Service"), connection, Context.BIND_AUTO_CREATE));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
