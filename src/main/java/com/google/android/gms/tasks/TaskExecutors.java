/*
 * Holds the shared listener executors; TaskImpl falls back to MAIN_THREAD whenever a listener is
 * added without one.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Executors used to run task listeners.
 */
public final class TaskExecutors {

    /** Executor used for listeners added without an explicit executor. */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    static final Executor DIRECT = new DirectExecutor();
}
