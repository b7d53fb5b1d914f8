// Stand-in for Play services' LocationCallback for builds and Robolectric runs here: receives the
// fixes a FusedLocationProviderClient delivers on the requested looper.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
