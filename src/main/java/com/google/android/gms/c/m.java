/*
 * Holds pending l callbacks and runs them once the task completes; each callback is removed when
 * polled, so none runs twice.
 */
package com.google.android.gms.c;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue of listener callbacks that are run once the task has completed.
 */
final class m {
    private Queue b;
    private boolean c;
    private final Object a = new Object();

    public final void a(d task) {
        synchronized (this.a) {
            if (this.b == null || this.c) {
                return;
            }

            // The flag turns away a second drainer while this loop runs; callbacks added meanwhile
            // are still picked up by this loop.
            this.c = true;
        }

        while (true) {
            l callback;
            synchronized (this.a) {
                callback = (l) this.b.poll();
                if (callback == null) {
                    this.c = false;
                    return;
                }
            }

            // Called outside the lock, so other threads can keep enqueuing while a callback runs.
            callback.a(task);
        }
    }

    public final void a(l callback) {
        synchronized (this.a) {
            if (this.b == null) {
                this.b = new ArrayDeque();
            }

            this.b.add(callback);
        }
    }
}
