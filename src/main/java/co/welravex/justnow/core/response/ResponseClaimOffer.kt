/*
 * Reply to claiming an offer; the JSON data object is read into claimedOffer.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.ClaimedOffer

import com.google.gson.annotations.SerializedName

class ResponseClaimOffer : RequestResponseObject() {
    @SerializedName("data")
    var claimedOffer: ClaimedOffer? = null
}
