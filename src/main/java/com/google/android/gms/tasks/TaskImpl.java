/*
 * Concrete task that stores either a result or an exception, set once under lock a, and drains its
 * listener queue b whenever completion happens or a listener arrives afterwards. Listeners added
 * before completion wait in b until the completing call drains them. Listeners added later trigger
 * an immediate drain through flushIfComplete(). Success listeners are wrapped in
 * SuccessListenerCallback and completion listeners in CompletionListenerCallback, with
 * TaskExecutors.MAIN_THREAD as the default executor.
 */
package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

final class TaskImpl extends Task {
    private Object d;
    private final Object a = new Object();
    private final TaskCallbackQueue b = new TaskCallbackQueue();
    private boolean c;
    private Exception e;

    private final void checkComplete() {
        Preconditions.checkState(c, "Task is not yet complete");
    }

    private final void checkNotComplete() {
        Preconditions.checkState(!c, "Task is already complete");
    }

    /**
     * Draining before completion would hand listeners an unfinished task, so this returns early
     * until c is set.
     */
    private final void flushIfComplete() {
        synchronized (a) {
            if (!c) {
                return;
            }
        }

        b.flush(this);
    }

    @Override
    public final Task addOnCompleteListener(OnCompleteListener listener) {
        return this.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final Task addOnSuccessListener(OnSuccessListener listener) {
        return this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final Task addOnCompleteListener(
            Executor executor,
            OnCompleteListener listener) {
        b.add(new CompletionListenerCallback(executor, listener));
        flushIfComplete();
        return this;
    }

    public final Task addOnSuccessListener(
            Executor executor,
            OnSuccessListener listener) {
        b.add(new SuccessListenerCallback(executor, listener));
        flushIfComplete();
        return this;
    }

    public final void setException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (a) {
            // A second completion fails this state check; trySetException is the non-failing way
            // to try.
            checkNotComplete();
            c = true;
            this.e = exception;
        }

        b.flush(this);
    }

    public final void setResult(Object result) {
        synchronized (a) {
            checkNotComplete();
            c = true;
            this.d = result;
        }

        b.flush(this);
    }

    /**
     * True only when the task has completed without an exception.
     */
    @Override
    public final boolean isSuccessful() {
        synchronized (a) {
            return c && e == null;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (a) {
            checkComplete();

            // A failed task throws its stored exception wrapped in RuntimeExecutionException
            // instead of returning a result.
            if (e != null) {
                throw new RuntimeExecutionException(e);
            } else {
                return d;
            }
        }
    }

    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (a) {
            // For example, after setResult("x") this returns false and the stored result stays "x".
            if (c) {
                return false;
            }
            c = true;
            this.e = exception;
        }

        b.flush(this);
        return true;
    }
}
