/*
 * Page of a user's offers, with paging details in paginator.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.Paginator

class ResponseClaimedOffers : RequestResponse() {
    var data: ResponseClaimedOffersData? = null
    var paginator: Paginator? = null
}
