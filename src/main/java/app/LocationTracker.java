/*
 * Reads the device's last known location from the fused provider and hands it to a
 * LocationUpdateListener, which copies it into static fields of TaskDao. Both the constructor and
 * startLocationUpdates first check location permission. When neither fine nor coarse is granted,
 * they ask the activity for fine location with request code 11 instead of reading a location.
 */
package app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class LocationTracker {
    private Context context;
    private FusedLocationProviderClient locationClient;

    public LocationTracker(Context context) {
        this.context = context;
        locationClient = LocationServices.getFusedLocationProviderClient(context);

        if(ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The cast means the context must be an Activity whenever permission is missing.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11);
        }
    }

    @SuppressWarnings({"MissingPermission"})
    public void startLocationUpdates() {
        if(ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11);
        } else {
            // This runs only once permission exists, and getLastLocation yields a single cached
            // fix, which may be null.
            this.locationClient.getLastLocation().addOnSuccessListener(new LocationUpdateListener(this));
        }
    }
}
