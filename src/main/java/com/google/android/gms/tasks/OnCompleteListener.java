package com.google.android.gms.tasks;

/**
 * Listener that is called when a task completes.
 */
public interface OnCompleteListener {
    /**
     * Called when the task completes.
     *
     * @param task that completed.
     */
    void onComplete(Task task);
}
