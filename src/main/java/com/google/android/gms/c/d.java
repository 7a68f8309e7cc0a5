/*
 * Defines the contract for an asynchronous result. Callers attach success or completion listeners,
 * then ask whether the task succeeded and read its result. Subclasses must supply the
 * success-listener method, the success check and the result getter. The two completion-listener
 * overloads are optional and throw unless overridden, as o does.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

/**
 * A task that represents an asynchronous operation.
 */
public abstract class d {
    /**
     * Adds a listener that is called if and when this task completes successfully.
     *
     * @param listener to be called when the task completes successfully.
     */
    public abstract d a(b_2 listener);

    /**
     * Adds a listener that is called when the task completes. Not supported by default.
     *
     * @param listener to be called when the task completes.
     */
    public d a(a_2 listener) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Adds a completion listener which will be executed by {@code executor}. Not supported by default.
     */
    public d a(
            Executor executor,
            a_2 listener) {
        // Same default as the overload without an executor; a subclass that supports completion
        // listeners overrides both.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Returns whether the task has completed without an exception.
     */
    public abstract boolean a();

    /**
     * Returns the result of the task, which must already be complete.
     */
    public abstract Object b();
}
