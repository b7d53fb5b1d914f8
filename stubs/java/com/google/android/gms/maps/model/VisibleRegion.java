// Stand-in for the Google Maps SDK's VisibleRegion for builds and Robolectric runs here: the box of
// the map that the stand-in GoogleMap's view shows around its camera.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
