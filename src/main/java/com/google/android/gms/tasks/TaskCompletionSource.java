/*
 * Producer-side handle for one task: it owns a single TaskImpl, hands it out typed as Task, and
 * forwards each completion call to it, so consumers see only the listener and read methods.
 */
package com.google.android.gms.tasks;

/**
 * Creates a task and completes it with a result or an exception.
 */
public class TaskCompletionSource {
    private final TaskImpl task = new TaskImpl();

    /**
     * Gets the task associated with this source.
     */
    public Task getTask() {
        return task;
    }

    /**
     * Marks the task as failed with the given exception.
     *
     * @param exception to mark the task as failed.
     */
    public void setException(Exception exception) {
        task.setException(exception);
    }

    /**
     * Marks the task as completed successfully with the given result.
     *
     * @param result to mark the task as completed successfully.
     */
    public void setResult(Object result) {
        task.setResult(result);
    }

    /**
     * Marks the task as failed if it is not already complete.
     *
     * @return true if the task was marked as failed.
     * @param exception to mark the task as failed.
     */
    public boolean trySetException(Exception exception) {
        // Unlike setException, this returns false instead of failing when the task already holds a
        // result or an exception.
        return task.trySetException(exception);
    }
}
