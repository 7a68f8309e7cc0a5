/*
 * Adapts a success listener to the l queue; a task whose a() is false (failed or unfinished) is
 * never dispatched, so failures never reach the listener.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

/**
 * Dispatches success listeners.
 */
final class j implements l {
    final Object b = new Object();
    private final Executor a;
    b_2 c;

    public j(Executor executor, b_2 listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(d task) {
        if (task.a()) {
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            this.a.execute(new k(this, task));
        }
    }
}
