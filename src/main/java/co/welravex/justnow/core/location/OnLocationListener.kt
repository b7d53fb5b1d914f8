/*
 * Callbacks through which CoreLocation delivers a nullable last fix and live fixes.
 */
package co.welravex.justnow.core.location

import android.location.Location

interface OnLocationListener {
    fun onLastLocationRetrieved(location: Location?)
    fun onLocationRetrieved(location: Location)
}
