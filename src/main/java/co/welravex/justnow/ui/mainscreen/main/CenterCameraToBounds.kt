package co.welravex.justnow.ui.mainscreen.main

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Delegates to centerCameraToMarker, which takes bounds despite its name.
 */
fun MainFragment.centerCameraToBounds(bounds: LatLngBounds) {
    this.centerCameraToMarker(bounds)
}
