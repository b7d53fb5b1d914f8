// Stand-in for the Google Maps SDK's CameraUpdateFactory for builds and Robolectric runs here: camera
// moves to a point, a zoom, a position, or the zoom and center that fit bounds in the map's view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, map) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, map) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, map) -> new CameraPosition(current.target, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, map) -> position);
    }

    /** The largest zoom at which bounds fit inside the map view less padding (pixels) on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, map) -> {
            float padDp = padding / map.density();
            double width = Math.max(1.0, map.widthDp() - 2 * padDp);
            double height = Math.max(1.0, map.heightDp() - 2 * padDp);
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double lngSpan = east >= west ? east - west : east - west + 360.0;
            double northY = GoogleMap.mercatorY(bounds.northeast.latitude);
            double southY = GoogleMap.mercatorY(bounds.southwest.latitude);
            double zoomX = Math.log(width / (GoogleMap.TILE_DP * lngSpan / 360.0)) / Math.log(2);
            double zoomY = Math.log(height / (GoogleMap.TILE_DP * (southY - northY))) / Math.log(2);
            LatLng center = new LatLng(GoogleMap.latitudeOf((northY + southY) / 2), west + lngSpan / 2);
            double zoom = Math.min(zoomX, zoomY);
            float fitting = (float) zoom > zoom ? Math.nextDown((float) zoom) : (float) zoom;
            return new CameraPosition(center, fitting);
        });
    }
}
