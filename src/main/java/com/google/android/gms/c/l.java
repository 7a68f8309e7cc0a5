package com.google.android.gms.c;

/**
 * Callback for task completion listeners.
 */
interface l {
    /**
     * Calls back the task complete listener.
     */
    void a(d task);
}
