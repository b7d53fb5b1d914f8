package co.welravex.justnow.core.response

/**
 * Like RequestResponse, but message may be a plain string or an object, which Gson reads as a
 * LinkedTreeMap (for example {"text": [...]}).
 */
open class RequestResponseLinkedTreeMap {
    var status: String? = null
    var message: Any? = null
}
