/*
 * Hands the map to the CoreLocation singleton to move it to a default location.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.location.CoreLocation

fun MainFragment.goToDefaultLocation() {
    CoreLocation.getInstance().goToDefaultLocation(requireContext(), map)
}
