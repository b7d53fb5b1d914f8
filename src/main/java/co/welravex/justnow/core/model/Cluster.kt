/*
 * Groups map offers into a cluster placed at the position of one listing; offers join through
 * addOffer, and merging moves the centre to the offer-count-weighted average of both clusters.
 */
package co.welravex.justnow.core.model

import co.welravex.justnow.core.utils.MapUtils

import com.google.android.gms.maps.model.Marker

import java.util.ArrayList

/**
 * The listing only sets the starting position; it is not added to offers.
 */
class Cluster(listing: BaseOffer) : MapObject() {
    var offers: ArrayList<BaseOffer> = ArrayList()
    var marker: Marker? = null
    var isGray: Boolean = false
    var isOk: Boolean = false
    var id: Int = 0
    var count: Int = 0
    var isStacked: Boolean = false

    init {
        this.latitude = listing.latitude
        this.longitude = listing.longitude
    }

    fun distanceTo(c: Cluster, zoom: Int): Double {
        return MapUtils.getDistanceBetween2Points(this.longitude, this.latitude, c.longitude, c.latitude, zoom)
    }

    fun mergeCluster(c: Cluster) {
        // Weights are taken before merging so each cluster counts with its own offers
        val offersCount = offers.size.toDouble()
        val otherCount = c.offers.size.toDouble()
        offers.addAll(c.offers)
        // Example: 3 offers at latitude 10 merged with 1 at latitude 14 gives (30 + 14) / 4 = 11.
        latitude = (latitude * offersCount + c.latitude * otherCount) / (offersCount + otherCount)
        longitude = (longitude * offersCount + c.longitude * otherCount) / (offersCount + otherCount)
    }

    fun addOffer(offer: BaseOffer) {
        offers.add(offer)
    }
}
