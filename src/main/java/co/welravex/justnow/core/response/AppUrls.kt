/*
 * Groups the client and merchandiser AppType entries, each null when absent from the reply.
 */
package co.welravex.justnow.core.response

class AppUrls {
    var client: AppType? = null
    var merchandiser: AppType? = null
}
