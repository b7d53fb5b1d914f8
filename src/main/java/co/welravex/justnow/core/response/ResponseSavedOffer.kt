/*
 * Reply to saving a crowd offer, carrying the saved offer in data.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.CrowdOffer

class ResponseSavedOffer : RequestResponse() {
    var data: CrowdOffer? = null
}
