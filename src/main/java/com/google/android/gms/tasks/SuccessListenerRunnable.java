/*
 * Runnable that reads the task's result through getResult() and passes it to
 * SuccessListenerCallback's listener while holding that callback's lock.
 */
package com.google.android.gms.tasks;

final class SuccessListenerRunnable implements Runnable {
    private SuccessListenerCallback b;
    private Task a;

    SuccessListenerRunnable(SuccessListenerCallback owner, Task task) {
        this.b = owner;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (b.b) {
            if (b.c != null) {
                b.c.onSuccess(a.getResult());
            }
        }
    }
}
