/*
 * Adapts a success listener to the TaskCallback queue; a task whose isSuccessful() is false (failed
 * or unfinished) is never dispatched, so failures never reach the listener.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Dispatches success listeners.
 */
final class SuccessListenerCallback implements TaskCallback {
    final Object b = new Object();
    private final Executor a;
    OnSuccessListener c;

    public SuccessListenerCallback(Executor executor, OnSuccessListener listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            this.a.execute(new SuccessListenerRunnable(this, task));
        }
    }
}
