package com.google.android.gms.tasks;

/**
 * Listener called with the result of a successful task.
 */
public interface OnSuccessListener {
    /**
     * Called with the result of a successful task.
     *
     * @param result of the task.
     */
    void onSuccess(Object result);
}
