/*
 * Stand-in for Play services' task exception, which cannot be had here: thrown by a failed task's
 * result getter, wrapping the failure.
 */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
