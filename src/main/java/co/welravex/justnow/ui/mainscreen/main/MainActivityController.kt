/*
 * Holds helpers for the main map screen: drawing clustered offer markers, hiding the offer bottom
 * sheet, and handling an offer id that arrives in an intent. putMarkersOnMap groups the offers
 * with Clustering at the current zoom and visible bounds and draws markers through MapHelper. It
 * also records in MainViewModel the marker that holds the offer the fragment last clicked.
 * goToOfferLocation reads the offer id from the intent, clears it there so a later call on the
 * same intent returns early, and passes it to MainViewModel.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.content.Context
import android.content.Intent

import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.utils.Clustering

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

object MainActivityController {

    fun putMarkersOnMap(
        fragment: MainFragment,
        map: GoogleMap?,
        mapHelper: MapHelper,
        mainViewModel: MainViewModel,
        offers: List<BaseOffer>,
    ) {
        map ?: return
        val context = fragment.requireContext()
        // Local copy that is reset to -1 after the first match, so later clusters are not searched
        // and only one marker is recorded as clicked.
        var clickedOfferId = fragment.clickedOfferId
        val clickedOfferCrowd = fragment.isClickedOfferCrowd
        val clustering = Clustering().apply {
            setMapListings(offers)
        }
        try {
            clustering.unionCluster(
                map.cameraPosition.zoom.toInt(),
                map.projection.visibleRegion.latLngBounds
            )
        } catch (e: Exception) {
        }
        for (i in 0 until clustering.clusters.size) {
            val cluster = clustering.clusters[i]
            val offersCluster = cluster.offers
            var actualCount = 0
            // A cluster stays gray only while every offer in it is an inactive shop offer
            var gray = true
            for (offer in offersCluster) {
                when (offer) {
                    is Offer -> {
                        if (offer.active == 1) {
                            // An active offer from a shop with displayUnits 1 adds its stock
                            // units, and any other active offer adds 1. For example, active offers
                            // with 5 and 3 units plus one CrowdOffer give a count of 9.
                            val addValue = if (offer.shop.displayUnits == 1) offer.stock.units else 1
                            actualCount += addValue
                        }
                        gray = gray and (offer.active == 0)
                    }
                    is CrowdOffer -> {
                        actualCount += 1
                        gray = false
                    }
                }
            }

            // Inactive offers add nothing to actualCount, so a gray cluster shows how many offers
            // it holds instead.
            cluster.isGray = gray
            if (!gray) {
                cluster.count = actualCount
            } else {
                cluster.count = offersCluster.size
            }
           // A cluster of several offers gets a marker at the cluster centre. A lone offer gets a
           // marker at its own position unless isOk is set, and otherwise no marker is made.
           val marker: Marker? = when {
                offersCluster.size > 1 -> {
                    mapHelper.setMarkerOnMap(
                        context,
                        map,
                        LatLng(cluster.latitude, cluster.longitude),
                        cluster.count, gray
                    ).also {
                        it?.tag = cluster
                    }
                }
                offersCluster.size == 1 && !cluster.isOk -> {
                    val offer = offersCluster[0]
                    mapHelper.setMarkerOnMap(
                        context,
                        map, LatLng(offer.latitude, offer.longitude), cluster.count, gray
                    ).also {
                        it?.tag = cluster
                    }
                }
                else -> null
            }
            // Uses the same condition as marker creation, so only clusters that were drawn are
            // searched. The id is matched only against offers of the kind given by
            // isClickedOfferCrowd.
            if ((offersCluster.size > 1 || (offersCluster.size == 1 && !cluster.isOk)) && clickedOfferId != -1) {
                for (offer in offersCluster) {
                    if ((!clickedOfferCrowd && offer is Offer && offer.id == clickedOfferId) ||
                        (clickedOfferCrowd && offer is CrowdOffer && offer.id == clickedOfferId)) {
                        mainViewModel.markerClicked = marker
                        fragment.isMarkerOpened = true
                        clickedOfferId = -1
                        break
                    }
                }
            }

            if (marker != null) {
                clustering.clusters[i].marker = marker
            }
        }
        // With location on, the bottom sheet is opened after the markers are placed.
        if (fragment.isLocationOn) {
            fragment.openBottomSheet()
        }
    }

    fun hideOfferView(
        context: Context,
        mapHelper: MapHelper,
        bottomSheetBehavior: BottomSheetBehavior<*>?
    ) {
        mapHelper.setCurrentMarkerUnselected(context)
        // The state is written only when the sheet is not already hidden. A null behavior passes
        // this check, but the safe call skips the write.
        if (bottomSheetBehavior == null || bottomSheetBehavior.state != STATE_HIDDEN) {
            bottomSheetBehavior?.state = STATE_HIDDEN
        }
    }


    fun goToOfferLocation(intent: Intent, mainViewModel: MainViewModel, offers: List<BaseOffer>) {
        val data = intent.data
        // A push notification's intent names its offer in the extra "id" instead of a link.
        if (data == null && !intent.hasExtra("id")) return
        // The offers are stored before the id is checked, so the view model holds them even when
        // no valid id follows.
        mainViewModel.offersForRecyclerView = offers
        // A link's query parameter takes precedence over the extra. is_crowd_offer is read only
        // from the link, so an id that comes from the extra is always treated as a shop offer.
        val id = data?.getQueryParameter("id") ?: intent.getStringExtra("id")
        val isCrowd = data?.getQueryParameter("is_crowd_offer") == "1"
        if (!id.isNullOrEmpty()) {
            try {
                mainViewModel.isHasOpenedAppThroughOfferShared = true
                // A non-numeric id makes toInt throw before the intent is cleared, so no
                // navigation happens.
                id.toInt().let { offerId ->
                    intent.data = null
                    intent.removeExtra("id")
                    mainViewModel.goToOfferLocation(offerId, isCrowd)
                }
            } catch (exception: Exception) {

            }
        }
    }
}
