/*
 * Runnable that reads the task's result through b() and passes it to j's success listener while
 * holding j's lock.
 */
package com.google.android.gms.c;

final class k implements Runnable {
    private j b;
    private d a;

    k(j owner, d task) {
        this.b = owner;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (b.b) {
            if (b.c != null) {
                b.c.a(a.b());
            }
        }
    }
}
