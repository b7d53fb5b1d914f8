/*
 * Splits a user's offers by the JSON keys shop_offers and crowd_offers into two nullable lists.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.ClaimedOffer
import co.welravex.justnow.core.model.CrowdOffer

import com.google.gson.annotations.SerializedName

class ResponseClaimedOffersData : RequestResponse() {
    @SerializedName("shop_offers")
    var claimedOffers: ArrayList<ClaimedOffer>? = null
    @SerializedName("crowd_offers")
    var crowdOffers: ArrayList<CrowdOffer>? = null
}
