/*
 * Orders offers and crowd offers for the deals list. Higher active values come first, and ties are
 * broken by the earlier endDate. Any pair that includes another BaseOffer subtype returns 1.
 */
package co.welravex.justnow.ui.offerslist.dealslist

import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.util.Comparator

class ListOffersComparator : Comparator<BaseOffer> {
    override fun compare(first: BaseOffer, second: BaseOffer): Int =
        when {
            // The four branches share one rule but are written out separately so each pair is
            // smart-cast to the types that expose active and endDate.
            first is Offer && second is Offer ->
                if (first.active == second.active) {
                    first.endDate.compareTo(second.endDate)
                } else {
                    // For example, first.active 0 and second.active 1 gives 1, so first sorts
                    // after second.
                    second.active - first.active
                }

            first is CrowdOffer && second is CrowdOffer ->
                if (first.active == second.active) {
                    first.endDate.compareTo(second.endDate)
                } else {
                    second.active - first.active
                }

            first is Offer && second is CrowdOffer ->
                if (first.active == second.active) {
                    first.endDate.compareTo(second.endDate)
                } else {
                    second.active - first.active
                }
            first is CrowdOffer && second is Offer ->
                if (first.active == second.active) {
                    first.endDate.compareTo(second.endDate)
                } else {
                    second.active - first.active
                }

            else -> 1
        }
}
