/*
 * Declares the Retrofit endpoints the app calls, each a suspend method whose JSON reply is parsed
 * into a class from the response package. Paths are relative to the base URL chosen where the
 * service is built, except where @Url supplies the address. Form-encoded methods send their maps
 * and fields in the body, GET methods send maps as query parameters, and one multipart method
 * uploads a crowd offer with an optional file. Some endpoints share a path and differ only in how
 * the reply is parsed.
 */
package co.welravex.justnow.core.request

import co.welravex.justnow.core.response.LoginResponse
import co.welravex.justnow.core.response.RequestResponse
import co.welravex.justnow.core.response.RequestResponseLinkedTreeMap
import co.welravex.justnow.core.response.ResponseAddCrowdOffer
import co.welravex.justnow.core.response.ResponseClaimOffer
import co.welravex.justnow.core.response.ResponseClaimedOffers
import co.welravex.justnow.core.response.ResponseCrowdOfferDetails
import co.welravex.justnow.core.response.ResponseOfferDetails
import co.welravex.justnow.core.response.ResponseOffersMap
import co.welravex.justnow.core.response.ResponseProductSuggestions
import co.welravex.justnow.core.response.ResponseRefreshOffers
import co.welravex.justnow.core.response.ResponseResetPassword
import co.welravex.justnow.core.response.ResponseSavedOffer
import co.welravex.justnow.core.response.ResponseSettings
import co.welravex.justnow.core.response.ResponseToggleLike
import co.welravex.justnow.core.response.ResponseValidateQRCode

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    /**
     * Fetches an address given in full or relative to the base URL, with the reply parsed as a
     * plain RequestResponse.
     */
    @GET
    suspend fun getEndpoint(@Url url: String): RequestResponse

    // AUTH
    @FormUrlEncoded
    @POST("login")
    suspend fun login(@FieldMap userDetails: Map<String, String>): LoginResponse

    @FormUrlEncoded
    @POST("reset-password")
    suspend fun resetPassword(@Field("email") email: String, @Field("language") language: String): ResponseResetPassword

    /**
     * Sends the token and email as query parameters of a GET, so both appear in the request URL;
     * the reply has the same shape as login.
     */
    @GET("refresh-token")
    suspend fun refreshToken(@Query("token") token: String, @Query("email") email: String): LoginResponse

    @FormUrlEncoded
    @POST("register")
    suspend fun register(@FieldMap userDetails: Map<String, String>): LoginResponse

    /**
     * Uses the same PUT users/{id} path as sendUserLocation; which user fields change depends only
     * on the keys placed in params.
     */
    @FormUrlEncoded
    @PUT("users/{id}")
    suspend fun changePassword(@Path("id") id: Int, @FieldMap params: Map<String, String>): RequestResponseLinkedTreeMap

    // OFFERS
    @GET("offers/{offerId}")
    suspend fun getOfferDetails(@Path("offerId") offerId: Int, @QueryMap queryParams: Map<String, String>): ResponseOfferDetails

    @GET("offers/map")
    suspend fun getOffersForMap(@QueryMap requestParams: Map<String, String>): ResponseOffersMap

    /**
     * Uses the same path as getOfferDetails and differs only in parsing, mapping data to a
     * CrowdOffer instead of an Offer, so the caller picks the method by offer kind.
     */
    @GET("offers/{offerId}")
    suspend fun getCrowdOfferDetails(@Path("offerId") offerId: Int, @QueryMap queryParams: Map<String, String>): ResponseCrowdOfferDetails

    /**
     * Refreshes the offers list
     */
    @GET("offers/list")
    suspend fun getRefreshOffersList(@Header("Authorization") authorization: String, @QueryMap queryParams: Map<String, String>): ResponseRefreshOffers

    /**
     * Gets a list of offers based on query params
     */
    @GET
    suspend fun getOffersList(@Url url: String, @QueryMap params: Map<String, String>): ResponseOffersMap

    // SETTINGS
    @GET("settings")
    suspend fun getSettings(@QueryMap queryParams: Map<String, String>): ResponseSettings

    /**
     * Claiming is a GET with the offer id in the path, and the claimed offer comes back under
     * data.
     */
    @GET("offers/{offerId}/claim")
    suspend fun claimOffer(@Path("offerId") offerId: Int, @QueryMap queryParams: Map<String, String>): ResponseClaimOffer

    /**
     * With encoded = true, qrCode goes into the path as given, without percent-encoding, so the
     * caller must pass a value already fit for a URL segment; validated_at is sent as a whole
     * number.
     */
    @GET("qrcodes/validate_qrcode/{qrCode}")
    suspend fun validateQRCode(@Path("qrCode", encoded = true) qrCode: String, @Query("validated_at") timestamp: Int): ResponseValidateQRCode

    @GET("users/{userId}/offers")
    suspend fun getClaimedOffers(@Path("userId") userId: Int, @QueryMap params: Map<String, String>): ResponseClaimedOffers

    /**
     * Reports the user's position as the form fields last_lng and last_lat.
     */
    @PUT("users/{id}")
    @FormUrlEncoded
    suspend fun sendUserLocation(@Path("id") id: Int, @Field("last_lng") lng: Double, @Field("last_lat") lat: Double): RequestResponse

    @GET("send-view-data-email")
    suspend fun sendEmailViewData(@QueryMap queryParams: Map<String, String>): RequestResponse

    @GET("send-delete-email")
    suspend fun sendEmailDeleteData(@QueryMap queryParams: Map<String, String>): RequestResponse

    /**
     * Product search
     */
    @GET("products/suggestions")
    suspend fun getProductSuggestions(@Query("search") search: String): ResponseProductSuggestions

    @Multipart
    @POST("crowdoffers/create")
    suspend fun addCrowdOffer(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>?, @Part file: MultipartBody.Part?): ResponseAddCrowdOffer

    @FormUrlEncoded
    @POST("crowdoffers/delete")
    suspend fun deleteCrowdOffer(@FieldMap params: Map<String, String>): RequestResponse

    @FormUrlEncoded
    @POST("crowdoffers/report")
    suspend fun reportCrowdOffer(@FieldMap params: Map<String, String>): RequestResponse

    @FormUrlEncoded
    @POST("crowdoffers/save")
    suspend fun saveCrowdOffer(@FieldMap params: Map<String, String>): ResponseSavedOffer

    @FormUrlEncoded
    @POST("crowdoffers/toggle-like")
    suspend fun toggleLikeCrowdOffer(@FieldMap params: Map<String, String>): ResponseToggleLike

    /**
     * The production flag is sent as its own form field next to the caller's map.
     */
    @FormUrlEncoded
    @POST("notifications/register")
    suspend fun registerNotification(@FieldMap userDetails: Map<String, String>, @Field("production") production: Int): RequestResponseLinkedTreeMap
}
