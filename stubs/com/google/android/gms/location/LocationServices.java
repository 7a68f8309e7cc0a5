/*
 * Stand-in for Play services' LocationServices, which cannot be had here.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    /** The location client for this context. */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
