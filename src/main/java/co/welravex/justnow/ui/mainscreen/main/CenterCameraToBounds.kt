/*
 * Lets callers centre the map on a LatLngBounds area, passing the bounds on unchanged.
 */
package co.welravex.justnow.ui.mainscreen.main

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Delegates to moveCameraToBounds.
 */
fun MainFragment.centerCameraToBounds(bounds: LatLngBounds) {
    this.moveCameraToBounds(bounds)
}
