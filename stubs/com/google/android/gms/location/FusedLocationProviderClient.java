/*
 * Stand-in for Play services' fused location client, which cannot be had here: it reads the
 * framework LocationManager.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * A task that holds the newest last known location of the enabled providers (null when there is
     * none), or fails when the location may not be read.
     */
    @SuppressLint("MissingPermission")
    public Task getLastLocation() {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
            source.setResult(newest);
        } catch (SecurityException ex) {
            source.setException(ex);
        }
        return source.getTask();
    }
}
