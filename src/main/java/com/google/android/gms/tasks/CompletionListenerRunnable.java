/*
 * Runnable that calls CompletionListenerCallback's listener on the executor's thread, checking it
 * again under that callback's lock.
 */
package com.google.android.gms.tasks;

final class CompletionListenerRunnable implements Runnable {
    private CompletionListenerCallback b;
    private Task a;

    CompletionListenerRunnable(CompletionListenerCallback owner, Task task) {
        this.b = owner;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (b.b) {
            if (b.c != null) {
                b.c.onComplete(a);
            }
        }
    }
}
