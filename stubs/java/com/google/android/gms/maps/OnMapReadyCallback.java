// Stand-in for the Google Maps SDK's OnMapReadyCallback for builds and Robolectric runs here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
