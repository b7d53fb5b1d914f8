/*
 * Offer list or map reply whose data object holds both offer kinds and whose paginator holds the
 * paging details.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.Paginator

import com.google.gson.annotations.SerializedName

class ResponseOffersMap : RequestResponse() {
    @SerializedName("data")
    var data: ResponseOffersMapData? = null
    var paginator: Paginator? = null
}
