/*
 * Reply to offers/{offerId} read as a shop offer, with data mapped to offer.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.Offer

import com.google.gson.annotations.SerializedName

class ResponseOfferDetails : RequestResponseLinkedTreeMap() {
    @SerializedName("data")
    var offer: Offer? = null
}
