// Stand-in for Play services' LocationSettingsResponse for builds and Robolectric runs here: the
// success answer of SettingsClient.checkLocationSettings.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
