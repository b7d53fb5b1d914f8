/*
 * Callbacks from offer list items to their host. Every method has an empty default body, so an
 * implementer overrides only the actions it handles.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.os.Bundle

import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

interface OnOfferActionsListener {
    fun onLocationClick(directions: List<Double>) {}
    fun onLocationClick(bundle: Bundle) {}
    fun onClaim(offer: Offer, isValidate: Boolean) {}
    fun onOfferClick(offer: Offer) {}
    fun onBarcodeClick(byteArray: ByteArray) {}
    fun onCrowdOfferClick(crowdOffer: CrowdOffer) {}
    fun onSave(crowdOffer: CrowdOffer) {}
}
