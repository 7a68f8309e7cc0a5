/*
 * Stand-in for Play services' LocationServices, which cannot be had here.
 */
package com.google.android.gms.location;

import android.content.Context;

public class f {

    /** The location client for this context. */
    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
