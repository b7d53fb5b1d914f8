// Stand-in for Play services' LocationSettingsRequest for builds and Robolectric runs here: the
// request SettingsClient.checkLocationSettings answers.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
