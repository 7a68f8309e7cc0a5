package com.google.android.gms.c;

/**
 * Listener called with the result of a successful task.
 */
public interface b_2 {
    /**
     * Called with the result of a successful task.
     *
     * @param result of the task.
     */
    void a(Object result);
}
