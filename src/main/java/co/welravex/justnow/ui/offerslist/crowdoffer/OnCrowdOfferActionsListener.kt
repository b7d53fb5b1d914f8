/*
 * Callbacks that a crowd offer view raises to report an offer with a reason id, or to dislike,
 * like or delete it.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import co.welravex.justnow.core.model.CrowdOffer

interface OnCrowdOfferActionsListener {
    fun onReport(crowdOffer: CrowdOffer, reasonId: Int)
    fun onDislike(crowdOffer: CrowdOffer)
    fun onLike(crowdOffer: CrowdOffer)
    fun onDelete(crowdOffer: CrowdOffer)
}
