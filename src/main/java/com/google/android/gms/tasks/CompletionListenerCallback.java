/*
 * Adapts a completion listener to the TaskCallback queue: on completion it hands the task to its
 * executor, wrapped in a CompletionListenerRunnable that calls the listener.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Dispatches completion listeners.
 */
final class CompletionListenerCallback implements TaskCallback {
    final Object b = new Object();
    private final Executor a;
    OnCompleteListener c;

    public CompletionListenerCallback(Executor executor, OnCompleteListener listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (this.b) {
            if (this.c == null) {
                return;
            }
        }
        this.a.execute(new CompletionListenerRunnable(this, task));
    }
}
