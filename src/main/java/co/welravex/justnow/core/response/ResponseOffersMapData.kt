/*
 * Holds the two offer kinds of a map or list reply, read from the crowd_offers and shop_offers
 * keys, each null when absent.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import com.google.gson.annotations.SerializedName

class ResponseOffersMapData : RequestResponse() {
    @SerializedName("crowd_offers")
    var crowdOffers: ArrayList<CrowdOffer>? = null
    @SerializedName("shop_offers")
    var offers: ArrayList<Offer>? = null
}
