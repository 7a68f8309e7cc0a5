/*
 * Runnable that calls h's completion listener on the executor's thread, checking it again under
 * h's lock.
 */
package com.google.android.gms.c;

final class i implements Runnable {
    private h b;
    private d a;

    i(h owner, d task) {
        this.b = owner;
        this.a = task;
    }

    @Override
    public final void run() {
        synchronized (b.b) {
            if (b.c != null) {
                b.c.a(a);
            }
        }
    }
}
