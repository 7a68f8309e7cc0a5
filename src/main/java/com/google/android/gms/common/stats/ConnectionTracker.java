/*
 * Process-wide singleton with a guarded bind helper. getInstance() lazily creates the single
 * instance. The static bindService(...) refuses to bind when ClientLibraryUtils.isPackageStopped
 * reports true for the intent's explicit component package; it logs a warning and returns false
 * instead of calling Context.bindService.
 */
package com.google.android.gms.common.stats;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.ClientLibraryUtils;

import java.util.Collections;
import java.util.List;

public final class ConnectionTracker {

    private static final Object a = new Object();
    private static volatile ConnectionTracker b;

    private final List c = Collections.EMPTY_LIST;
    private final List d = Collections.EMPTY_LIST;
    private final List e = Collections.EMPTY_LIST;
    private final List f = Collections.EMPTY_LIST;

    /**
     * Singleton, so don't instantiate.
     */
    private ConnectionTracker() {
    }

    /**
     * @return the singleton instance of this class.
     */
    public static ConnectionTracker getInstance() {
        // Double-checked locking: the volatile field lets this unlocked read skip the lock once an
        // instance exists, and the second check under the lock stops two threads from each
        // creating one.
        if (b == null) {
            synchronized (a) {
                if (b == null) {
                    b = new ConnectionTracker();
                }
            }
        }
        return b;
    }

    /**
     * Call this to start a bind request
     */
    @SuppressLint("UntrackedBindService")
    public static boolean bindService(Context context, String packageName, Intent bindIntent,
            ServiceConnection connection, int flags) {

        // A service in a package that is in the stopped state is not bound to.
        ComponentName bindComponent = bindIntent.getComponent();
        boolean stoppedPackage = false;
        // An implicit intent with no component skips this check and goes straight to bindService.
        if (bindComponent != null) {
            stoppedPackage = ClientLibraryUtils.isPackageStopped(context, bindComponent.getPackageName());
            if (stoppedPackage) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED " +
                        "package.");
            }
        }
        // The && short-circuits, so bindService is never called for a flagged package.
        return !stoppedPackage && context.bindService(bindIntent, connection, flags);
    }
}
