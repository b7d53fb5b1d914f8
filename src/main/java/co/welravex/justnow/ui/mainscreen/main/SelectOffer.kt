/*
 * Records which offer was chosen (its id and whether it is a crowd offer), then turns location
 * mode on and moves the map to the offer's latitude and longitude.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import com.google.android.gms.maps.model.LatLng

fun MainFragment.selectOffer(offer: BaseOffer) {
    if (offer is Offer) {
        this.clickedOfferId = offer.id
        this.isClickedOfferCrowd = false
    } else if (offer is CrowdOffer) {
        this.clickedOfferId = offer.id
        this.isClickedOfferCrowd = true
    } else {
        // Any other BaseOffer subtype clears the choice by setting the id to -1 and the crowd flag
        // to false.
        this.clickedOfferId = -1
        this.isClickedOfferCrowd = false
    }
    this.isLocationOn = true
    CoreLocation.getInstance().goToLocation(LatLng(offer.latitude, offer.longitude), this.map)
}
