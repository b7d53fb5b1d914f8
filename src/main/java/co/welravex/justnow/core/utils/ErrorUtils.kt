/*
 * Turns failed network calls into user-facing messages. getErrorMessages checks connectivity
 * first, then hands HTTP failures to getErrorMessage, which parses the error body with the
 * ApiClient's Retrofit converter into RequestResponseError. When that error carries URLs, the
 * Android client link is saved under "new_version_available", where the new-version dialog later
 * reads it. Every shown path returns an empty string as the pair's second element, and any failure
 * falls back to the generic text.
 */
package co.welravex.justnow.core.utils

import android.app.Application
import co.welravex.justnow.R
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.response.RequestResponseError
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

object ErrorUtils {
    private val TAG = ErrorUtils::class.java.name

    /**
     * Returns the body's "message" field, or an empty string when the body cannot be read, is not
     * JSON, or lacks that key.
     */
    fun getError(error: ResponseBody): String {
        try {
            // string() consumes the response body, so it cannot be read again afterwards.
            val jsonObject = JSONObject(error.string())
            return jsonObject.getString("message")
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return ""
    }

    fun getErrorMessage(application: Application, response: Response<*>?): Pair<String, String> {
        var message = application.getString(R.string.something_wrong)
        try {
            // A 500 returns the generic text without reading the body, and a null response also
            // ends with the generic text.
            if (response?.code() == 500) {
                return (message to "")
            }
            val errorBody = response?.errorBody()
            if (errorBody != null) {
                // Any failure while converting, including a body that does not match
                // RequestResponseError, is caught below and leaves the generic message.
                val converter = ApiClient.getInstance(application).retrofit.responseBodyConverter<RequestResponseError>(RequestResponseError::class.java, arrayOf())
                val responseError = converter.convert(errorBody)
                val errorMessage = responseError?.errorMessages
                // A null or empty server message keeps the generic text.
                if (errorMessage != null && errorMessage != "") {
                    message = errorMessage
                }
                if (responseError?.urls != null) {
                    SharedPrefUtils.getInstance(application).putString("new_version_available", responseError.urls?.client?.android)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return (message to "")
    }

    fun getErrorMessages(application: Application, throwable: Throwable?): Pair<String, String> {
        // Being offline takes precedence over any throwable, including HTTP errors.
        if (!NetworkUtils.isNetworkAvailable(application)) {
            val no_internet_conn = application.getString(R.string.no_internet_conn)
            return (no_internet_conn to "")
        }
        val something_went_wrong = application.getString(R.string.something_wrong)
        // Only an HttpException carries a response to read; other throwables get the generic text.
        return if (throwable is HttpException) {
            getErrorMessage(application, throwable.response())

        } else {
            something_went_wrong to ""
        }

    }
}
