/*
 * Reply to toggling a like, carrying a crowd offer in data.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.CrowdOffer

class ResponseToggleLike : RequestResponse() {
    var data: CrowdOffer? = null
}
