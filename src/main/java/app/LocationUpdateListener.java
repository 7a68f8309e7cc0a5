/*
 * Receives the result of a last-location request and copies its latitude and longitude into
 * TaskDao's static fields.
 */
package app;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import app.db.task.TaskDao;

class LocationUpdateListener implements OnSuccessListener {

    final LocationTracker tracker;

    LocationUpdateListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    public void updateLocation(Location location) {
        // A null fix, as when no location is known, leaves the previous coordinates in place.
        if (location != null) {
            TaskDao.lastLatitude = location.getLatitude();
            TaskDao.lastLongitude = location.getLongitude();
        }
    }

    @Override
    public void onSuccess(Object result) {
        updateLocation((Location) result);
    }
}
