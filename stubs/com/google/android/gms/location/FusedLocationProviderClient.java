// Stand-in for the device's Google Play services location API, which this host does not have.
// Only the members the app calls. It asks Android's own LocationManager for the position and
// hands the result on through the real com.google.android.gms.tasks.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A fresh fix from GPS for high accuracy, else from the network; null when none comes. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        checkPermission();
        // Every priority other than high accuracy uses the network provider alone, whereas the
        // fused provider combines sources.
        String provider = priority == Priority.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        CancellationSignal signal = new CancellationSignal();
        cancellationToken.onCanceledRequested(signal::cancel);
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        locationManager.getCurrentLocation(provider, signal, context.getMainExecutor(), result::setResult);
        return result.getTask();
    }

    /** The newest last-known fix of any provider, or null. */
    public Task<Location> getLastLocation() {
        checkPermission();
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null
                    || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    private void checkPermission() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Location permission is not granted");
        }
    }
}
