/*
 * Defines the contract for an asynchronous result. Callers attach success or completion listeners,
 * then ask whether the task succeeded and read its result. Subclasses must supply the
 * success-listener method, the success check and the result getter. The two completion-listener
 * overloads are optional and throw unless overridden, as TaskImpl does.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A task that represents an asynchronous operation.
 */
public abstract class Task {
    /**
     * Adds a listener that is called if and when this task completes successfully.
     *
     * @param listener to be called when the task completes successfully.
     */
    public abstract Task addOnSuccessListener(OnSuccessListener listener);

    /**
     * Adds a listener that is called when the task completes. Not supported by default.
     *
     * @param listener to be called when the task completes.
     */
    public Task addOnCompleteListener(OnCompleteListener listener) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Adds a completion listener which will be executed by {@code executor}. Not supported by default.
     */
    public Task addOnCompleteListener(
            Executor executor,
            OnCompleteListener listener) {
        // Same default as the overload without an executor; a subclass that supports completion
        // listeners overrides both.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Returns whether the task has completed without an exception.
     */
    public abstract boolean isSuccessful();

    /**
     * Returns the result of the task, which must already be complete.
     */
    public abstract Object getResult();
}
