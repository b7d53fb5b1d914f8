/*
 * Reply to a QR code check: the shop, plus offers read from the claimedOffers key into
 * validatedOffers.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.core.model.ValidatedOffer

import com.google.gson.annotations.SerializedName

class ResponseValidateQRCode : RequestResponse() {
    var shop: Shop? = null
    @SerializedName("claimedOffers")
    var validatedOffers: ArrayList<ValidatedOffer>? = null
}
