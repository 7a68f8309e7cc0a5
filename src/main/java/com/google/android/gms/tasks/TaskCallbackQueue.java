/*
 * Holds pending TaskCallbacks and runs them once the task completes; each callback is removed when
 * polled, so none runs twice.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue of listener callbacks that are run once the task has completed.
 */
final class TaskCallbackQueue {
    private Queue b;
    private boolean c;
    private final Object a = new Object();

    public final void flush(Task task) {
        synchronized (this.a) {
            if (this.b == null || this.c) {
                return;
            }

            // The flag turns away a second drainer while this loop runs; callbacks added meanwhile
            // are still picked up by this loop.
            this.c = true;
        }

        while (true) {
            TaskCallback callback;
            synchronized (this.a) {
                callback = (TaskCallback) this.b.poll();
                if (callback == null) {
                    this.c = false;
                    return;
                }
            }

            // Called outside the lock, so other threads can keep enqueuing while a callback runs.
            callback.onComplete(task);
        }
    }

    public final void add(TaskCallback callback) {
        synchronized (this.a) {
            if (this.b == null) {
                this.b = new ArrayDeque();
            }

            this.b.add(callback);
        }
    }
}
