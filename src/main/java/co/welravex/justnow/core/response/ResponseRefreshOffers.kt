/*
 * Refreshed offer lists read from top-level crowd_offers and shop_offers keys rather than from a
 * data object.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import com.google.gson.annotations.SerializedName

class ResponseRefreshOffers : RequestResponse() {
    @SerializedName("crowd_offers")
    var crowdOffers: ArrayList<CrowdOffer>? = null
    @SerializedName("shop_offers")
    var offers: ArrayList<Offer>? = null
}
