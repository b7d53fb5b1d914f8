/*
 * Base class for a single coordinate that Gson reads from the lat and lng keys.
 */
package co.welravex.justnow.core.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

open class MapObject() {
    @SerializedName("lat")
    var latitude: Double = 0.0

    @SerializedName("lng")
    var longitude: Double = 0.0

    /**
     * Copy constructor that copies only the two coordinates.
     */
    constructor(mapObject: MapObject) : this() {
        latitude = mapObject.latitude
        longitude = mapObject.longitude
    }

    /**
     * Puts this object's coordinates before the start's, so this at (1, 2) with start (3, 4) gives
     * [1.0, 2.0, 3.0, 4.0].
     */
    fun getDirections(startLocation: LatLng): List<Double> {
        return listOf(this.latitude, this.longitude, startLocation.latitude, startLocation.longitude)
    }
}
