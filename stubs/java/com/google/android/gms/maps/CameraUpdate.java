// Stand-in for the Google Maps SDK's CameraUpdate for builds and Robolectric runs here: a rule that
// turns the current camera (and the map view's size) into the new one; GoogleMap applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Rule {
        CameraPosition apply(CameraPosition current, GoogleMap map);
    }

    final Rule rule;

    CameraUpdate(Rule rule) {
        this.rule = rule;
    }
}
