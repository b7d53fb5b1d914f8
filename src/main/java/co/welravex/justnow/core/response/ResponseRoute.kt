/*
 * Reply holding one route, read from the route key.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.Route

class ResponseRoute : RequestResponse() {
    var route: Route? = null
}
