/*
 * Stand-in for Play services' task exception, which cannot be had here: thrown by a failed task's
 * result getter, wrapping the failure.
 */
package com.google.android.gms.c;

public class c_2 extends RuntimeException {

    public c_2(Throwable cause) {
        super(cause);
    }
}
