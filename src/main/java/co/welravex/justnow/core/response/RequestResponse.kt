package co.welravex.justnow.core.response

/**
 * Common body of most replies: status is "ok" on success and message carries the server text.
 */
open class RequestResponse {
    var status: String? = null
    var message: String? = null
}
