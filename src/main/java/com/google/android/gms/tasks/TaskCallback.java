package com.google.android.gms.tasks;

/**
 * Callback for task completion listeners.
 */
interface TaskCallback {
    /**
     * Calls back the task complete listener.
     */
    void onComplete(Task task);
}
