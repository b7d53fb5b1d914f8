/*
 * Groups map offers by merging nearby clusters. setMapListings must be called first. Each
 * unionCluster call then rebuilds one cluster per offer and merges them greedily, so the result
 * depends on list order.
 */
package co.welravex.justnow.core.utils

import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.Cluster
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class Clustering {
    private val radius = 50.0

    private var mapListings: List<BaseOffer> = listOf()

    val clusters: ArrayList<Cluster> = arrayListOf<Cluster>()

    private fun createClusters() {
        // Clearing first makes each call start over instead of merging earlier results.
        clusters.clear()

        for (i in 0 until mapListings.size) {
            val offer = mapListings[i]
            val cluster = Cluster(offer)

            with(cluster) {
                id = i
                isOk = false
                isStacked = true
                addOffer(offer)
            }

            clusters.add(cluster)
        }
    }

    fun setMapListings(mapListings: List<BaseOffer>) {
        this.mapListings = mapListings
    }

    fun unionCluster(zoom: Int, bounds: LatLngBounds) {
        createClusters()

        // With zero or one cluster this loop does not run. A cluster that has absorbed others
        // keeps absorbing later ones, because isOk is checked only before its inner loop.
        for (i in 0 until clusters.size - 1) {
            val clusterA = clusters[i]

            if (clusterA.isOk) continue

            for (j in (i + 1) until clusters.size) {
                val clusterB = clusters[j]
                val distance = clusterA.distanceTo(clusterB, zoom)
                val offerA = LatLng(clusterA.latitude, clusterA.longitude)
                val offerB = LatLng(clusterB.latitude, clusterB.longitude)

                if (clusterB.isOk) continue

                // Both the absorbing and the absorbed cluster end with isOk true, so isOk alone
                // does not tell them apart.
                if (distance < radius || MapUtils.distanceBetweenTwoPoints(offerA, offerB) <= 10) {
                    clusterA.isOk = true

                    // isStacked is cleared whenever a partner more than 10 away is merged.
                    if (MapUtils.distanceBetweenTwoPoints(offerA, offerB) > 10)
                        clusterA.isStacked = false

                    clusterA.mergeCluster(clusterB)
                    clusterB.isOk = true
                }
            }
        }
    }
}
