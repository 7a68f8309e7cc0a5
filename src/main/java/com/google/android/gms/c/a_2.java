package com.google.android.gms.c;

/**
 * Listener that is called when a task completes.
 */
public interface a_2 {
    /**
     * Called when the task completes.
     *
     * @param task that completed.
     */
    void a(d task);
}
