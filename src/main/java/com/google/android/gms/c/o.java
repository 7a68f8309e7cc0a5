/*
 * Concrete task that stores either a result or an exception, set once under lock a, and drains its
 * listener queue b whenever completion happens or a listener arrives afterwards. Listeners added
 * before completion wait in b until the completing call drains them. Listeners added later trigger
 * an immediate drain through e(). Success listeners are wrapped in j and completion listeners in
 * h, with f.a as the default executor.
 */
package com.google.android.gms.c;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

final class o extends d {
    private Object d;
    private final Object a = new Object();
    private final m b = new m();
    private boolean c;
    private Exception e;

    private final void c() {
        Preconditions.checkState(c, "Task is not yet complete");
    }

    private final void d() {
        Preconditions.checkState(!c, "Task is already complete");
    }

    /**
     * Draining before completion would hand listeners an unfinished task, so this returns early
     * until c is set.
     */
    private final void e() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }

        b.a(this);
    }

    @Override
    public final d a(a_2 listener) {
        return this.a(f.a, listener);
    }

    @Override
    public final d a(b_2 listener) {
        return this.a(f.a, listener);
    }

    @Override
    public final d a(
            Executor executor,
            a_2 listener) {
        b.a(new h(executor, listener));
        e();
        return this;
    }

    public final d a(
            Executor executor,
            b_2 listener) {
        b.a(new j(executor, listener));
        e();
        return this;
    }

    public final void a(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (a) {
            // A second completion fails this state check; b(Exception) is the non-failing way to
            // try.
            d();
            c = true;
            this.e = exception;
        }

        b.a(this);
    }

    public final void a(Object result) {
        synchronized (a) {
            d();
            c = true;
            this.d = result;
        }

        b.a(this);
    }

    /**
     * True only when the task has completed without an exception.
     */
    @Override
    public final boolean a() {
        synchronized (a) {
            return c && e == null;
        }
    }

    @Override
    public final Object b() {
        synchronized (a) {
            c();

            // A failed task throws its stored exception wrapped in c_2 instead of returning a
            // result.
            if (e != null) {
                throw new c_2(e);
            } else {
                return d;
            }
        }
    }

    public final boolean b(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (a) {
            // For example, after a("x") this returns false and the stored result stays "x".
            if (c) {
                return false;
            }
            c = true;
            this.e = exception;
        }

        b.a(this);
        return true;
    }
}
