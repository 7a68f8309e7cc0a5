/*
 * Producer-side handle for one task: it owns a single o, hands it out typed as d, and forwards
 * each completion call to it, so consumers see only the listener and read methods.
 */
package com.google.android.gms.c;

/**
 * Creates a task and completes it with a result or an exception.
 */
public class e {
    private final o a = new o();

    /**
     * Gets the task associated with this source.
     */
    public d a() {
        return a;
    }

    /**
     * Marks the task as failed with the given exception.
     *
     * @param exception to mark the task as failed.
     */
    public void a(Exception exception) {
        a.a(exception);
    }

    /**
     * Marks the task as completed successfully with the given result.
     *
     * @param result to mark the task as completed successfully.
     */
    public void a(Object result) {
        a.a(result);
    }

    /**
     * Marks the task as failed if it is not already complete.
     *
     * @return true if the task was marked as failed.
     * @param exception to mark the task as failed.
     */
    public boolean b(Exception exception) {
        // Unlike a(Exception), this returns false instead of failing when the task already holds a
        // result or an exception.
        return a.b(exception);
    }
}
