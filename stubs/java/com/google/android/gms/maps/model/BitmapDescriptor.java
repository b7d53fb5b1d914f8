// Stand-in for the Google Maps SDK's BitmapDescriptor for builds and Robolectric runs here: holds
// the marker image it was made from (a bitmap, a drawable resource id, or the default pin's hue).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
