/*
 * Reply to offers/{offerId} read as a crowd offer, with the data object mapped to crowdOffer.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.CrowdOffer

import com.google.gson.annotations.SerializedName

class ResponseCrowdOfferDetails : RequestResponseLinkedTreeMap() {
    @SerializedName("data")
    var crowdOffer: CrowdOffer? = null
}
