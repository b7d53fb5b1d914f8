package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import com.google.android.gms.maps.model.LatLng

fun MainFragment.selectOffer(offer: BaseOffer) {
    if (offer is Offer) {
        this.setClickedOfferId(offer.id)
        this.setClickedOfferCrowd(false)
    } else if (offer is CrowdOffer) {
        this.setClickedOfferId(offer.id)
        this.setClickedOfferCrowd(true)
    } else {
        this.setClickedOfferId(-1)
        this.setClickedOfferCrowd(false)
    }
    this.setLocationOn(true)
    // The camera moves to the offer's coordinates whatever its type.
    CoreLocation.getInstance().goToLocation(LatLng(offer.latitude, offer.longitude), this.map)
}
