/*
 * Turns on the map's my-location layer once either location permission is granted, and styles the
 * screen's own location button from the current GPS state.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import co.welravex.justnow.core.utils.NetworkUtils

fun MainFragment.showMyLocation() {

    // Returns early only when both fine and coarse permissions are denied, so either permission
    // alone is enough to continue.
    if (
        ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return
    }

    // the location button is dimmed and disabled while GPS is off
    val isGPSEnabled = NetworkUtils.isGPSEnabled(requireContext())
    // The binding and the map may be null, and each step is skipped when its target is missing.
    binding?.myLocationImageView?.let {
        it.alpha = if (isGPSEnabled) 1f else 0.4f
        it.isEnabled = isGPSEnabled
    }

    map?.let {
        it.isMyLocationEnabled = true
        // The map's built-in button is switched off while the location layer stays enabled.
        it.uiSettings.isMyLocationButtonEnabled = false
    }

}
