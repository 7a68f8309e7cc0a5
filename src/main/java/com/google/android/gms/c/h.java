/*
 * Adapts a completion listener to the l callback queue: on completion it hands the task to its
 * executor, wrapped in an i that calls the listener.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

/**
 * Dispatches completion listeners.
 */
final class h implements l {
    final Object b = new Object();
    private final Executor a;
    a_2 c;

    public h(Executor executor, a_2 listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(d task) {
        synchronized (this.b) {
            if (this.c == null) {
                return;
            }
        }
        this.a.execute(new i(this, task));
    }
}
