/*
 * Selects a tapped marker that carries a Cluster tag by flagging the click, handing its offers to
 * the list, centring the marker and highlighting it.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.model.Cluster

import com.google.android.gms.maps.model.Marker

fun MainFragment.selectMarker(marker: Marker) {
    // A marker with no tag returns here and leaves all state unchanged.
    val cluster = marker.tag as Cluster? ?: return
    this.clickedMarker = true
    this.mainViewModel.offersForRecyclerView = cluster.offers
    // When the map is null, centring is skipped but highlighting still runs.
    this.map?.let { this.mapHelper.moveMarkerInCentral(marker, it) }
    this.mapHelper.setCurrentMarkerSelected(this.requireContext(), marker, cluster.count)
}
