/*
 * Holds the shared listener executors; o falls back to a whenever a listener is added without one.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

/**
 * Executors used to run task listeners.
 */
public final class f {

    /** Executor used for listeners added without an explicit executor. */
    public static final Executor a = new g();

    static final Executor b = new n();
}
