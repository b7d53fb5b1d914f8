package co.welravex.justnow.core.response

/**
 * Reply whose message may be a string, an object or another JSON value.
 */
open class RequestResponseObject {
    var status: String? = null
    var message: Any? = null
}
