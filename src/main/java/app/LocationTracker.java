package app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Requests location permission on construction and starts updates only when fine or coarse access
 * is already granted.
 */
public class LocationTracker {
    private Context context;
    private com.google.android.gms.location.b_2 locationClient;

    public LocationTracker(Context context) {
        this.context = context;
        locationClient = com.google.android.gms.location.f.a(context);

        if(android.support.v4.b.a_2.a(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            android.support.v4.b.a_2.a(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The cast fails when the context is not an Activity. Only fine location is requested,
            // and 11 is the request code.
            android.support.v4.b.a_2.a((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11);
        }
    }

    @SuppressWarnings({"MissingPermission"})
    public void startLocationUpdates() {
        // Permission may be revoked after construction, so it is checked again before each start.
        if(android.support.v4.b.a_2.a(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            android.support.v4.b.a_2.a(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.b.a_2.a((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11);
        } else {
            this.locationClient.c().a(new LocationUpdateListener(this));
        }
    }
}
