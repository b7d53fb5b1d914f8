// Stand-in for Play services' FusedLocationProviderClient for builds and Robolectric runs here: reports
// what Android's LocationManager holds (the newest last-known fix of the GPS, network and fused
// providers) and forwards its updates to LocationCallbacks on the requested looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};
    /** Registrations are per callback, shared by every client of the process. */
    private static final Map<LocationCallback, LocationListener> REGISTERED = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestLastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            List<String> available = manager.getAllProviders();
            for (String provider : PROVIDERS) {
                if (available.contains(provider)) {
                    // Only the request's interval reaches LocationManager, with a zero minimum
                    // distance; Play services also applies the request's priority and other
                    // settings, which are ignored here.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
                }
            }
            Location last = newestLastKnown();
            synchronized (REGISTERED) {
                REGISTERED.put(callback, listener);
            }
            // The first delivery is the fix already held, as soon as the looper is free.
            if (last != null) new Handler(looper).post(() -> {
                if (isRegistered(callback, listener)) listener.onLocationChanged(last);
            });
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (REGISTERED) {
            listener = REGISTERED.remove(callback);
        }
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static boolean isRegistered(LocationCallback callback, LocationListener listener) {
        synchronized (REGISTERED) {
            return REGISTERED.get(callback) == listener;
        }
    }

    private Location newestLastKnown() {
        Location newest = null;
        List<String> available = manager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (!available.contains(provider)) continue;
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
