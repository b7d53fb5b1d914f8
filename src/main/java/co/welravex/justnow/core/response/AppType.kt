/*
 * Holds one nullable android value, filled by JSON parsing, for an app entry in AppUrls.
 */
package co.welravex.justnow.core.response

class AppType {
    var android: String? = null
}
