/*
 * Builds the one shared OkHttp and Retrofit client for the app's API. Every request passes through
 * an interceptor that adds the logged-in user's bearer token from the database, asks the router
 * for the API host once (kept in the companion fields for all later calls), and moves the URL onto
 * that host under /api/v1. A 401 outside the login path leads to refreshToken, which logs in again
 * with the stored credentials, saves the new token and lets the interceptor repeat the call once.
 * Refresh failures reach the rest of the app as EventBus posts, not as exceptions.
 */
package co.welravex.justnow.core.request

import android.app.Application
import android.util.Log
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.GDPRUpdate
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.response.ResponseRoute
import co.welravex.justnow.core.typeAdapters.DateObjectSerializer
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.user.LoginController
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Properties initialize in order, so okHttpClient exists before apiService forces the lazy
 * retrofit during construction.
 */
class ApiClient private constructor(private val application: Application) {
    private val appDatabase: AppDatabase = AppDatabase.getAppDatabase(application)
    private val sharedPref: SharedPrefUtils = SharedPrefUtils.getInstance(application)
    private val okHttpClient: OkHttpClient = createOkHttpClient()

    companion object {
        const val HOST_URL = "https://router.service.example/"

        /**
         * The router address in use: the system property "justnow.host_url" when set (a run here
         * points it at the backend stand-in on this machine), else HOST_URL. Read once, at start.
         */
        @JvmField
        val hostUrl: String = System.getProperty("justnow.host_url") ?: HOST_URL

        @Volatile
        private var instance: ApiClient? = null
        // Null until the first router answer and shared by every thread; setting it back to null
        // makes the next request ask the router again.
        @JvmField
        @Volatile
        var baseUrl: String? = null
        @JvmField
        @Volatile
        var baseUrlApi: String? = null

        // The second null check inside synchronized keeps two threads that both saw null from
        // building two clients; the application passed on later calls is ignored.
        fun getInstance(application: Application): ApiClient {
            return instance ?: synchronized(this) {
                instance ?: ApiClient(application).also { instance = it }
            }
        }
    }

    /**
     * A lenient Gson that writes nulls and uses DateObjectSerializer for Date. The interceptor
     * replaces the scheme, host and path of every request, so hostUrl here only gives Retrofit a
     * valid base.
     */
    val retrofit: Retrofit by lazy {
        val gson = GsonBuilder()
            .serializeNulls()
            .setLenient()
            .registerTypeAdapter(Date::class.java, DateObjectSerializer())
            .create()

        Retrofit.Builder()
            .baseUrl(hostUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    val apiService: ApiService = retrofit.create(ApiService::class.java)

    /**
     * Cancels queued and running calls on this client's dispatcher; the cached baseUrl stays.
     */
    fun cancelAllRequests() {
        okHttpClient.dispatcher.cancelAll()
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                var request = chain.request()
                // Read from the database on every request, blocking the OkHttp thread; when it is
                // null, no Authorization header is added.
                val token = getToken()

                if (token != null) {
                    request = request.newBuilder()
                        .header("Authorization", "Bearer $token")
                        .build()
                }

                // Until a route is known, the router endpoint is called first. On a non-"ok"
                // status, a route without an endpoint or a parse failure, the call fails with an
                // IOException.
                if (baseUrl == null) {
                    // check for router endpoint
                    var response: Response = chain.proceed(
                        request.newBuilder()
                            .url("${hostUrl}api/route?version=7&build=live")
                            .get()
                            .build()
                    )
                    Log.e("response","$response -x")
                    // The router request keeps the Authorization header. peekBody copies the body
                    // so the converter can parse it while the response can still be closed below.
                    val responseConverter: Converter<ResponseBody, ResponseRoute> =
                        retrofit.responseBodyConverter(ResponseRoute::class.java, arrayOfNulls(0))

                    try {
                        val responseRoute = responseConverter.convert(response.peekBody(Long.MAX_VALUE))

                        // Succeeds only when status is "ok" and route.endpoint is non-null. The
                        // IOException thrown otherwise is caught below, so callers always see "No
                        // route from the router" with it as the cause.
                        if (!(responseRoute == null || responseRoute.status != "ok" || responseRoute.route?.endpoint == null)) {
                            baseUrl = responseRoute.route?.endpoint
                            baseUrlApi = "$baseUrl/api/v1/"
                            response.close()
                        } else {
                            throw IOException("The router answered ${response.code} without a route")
                        }
                    } catch (e: Exception) {
                        response.close()
                        throw IOException("No route from the router", e)
                    }
                }

                // For example, /users becomes /api/v1/users, while /api/v1/users stays as it is.
                var path = request.url.encodedPath
                if (!path.startsWith("/api/v1")) {
                    path = "/api/v1$path"
                }

                val baseUrlHttp = (baseUrl ?: "").toHttpUrlOrNull() ?: HttpUrl.Builder().build()
                val newUrl = HttpUrl.Builder()
                    .scheme(baseUrlHttp.scheme)
                    .host(baseUrlHttp.host)
                    .encodedPath(path)
                    .encodedQuery(request.url.encodedQuery)
                    .build()

                request = request.newBuilder().url(newUrl).build()

                val t1 = System.currentTimeMillis()
                // This call, the router call and the retry each pass through the Chucker
                // interceptor added after this one, so it records the rewritten URLs.
                var response = chain.proceed(request)
                Log.i("request code", """${response.code}""")
                Log.i("request url:", "${request.url}: ${System.currentTimeMillis() - t1}")
                // Tries one refresh and one retry with the new token. With no logged-in user or no
                // new token, the original 401 is returned. A 401 on the login itself, as on the
                // refresh login, is returned as it is.
                if (response.code == 401 && !path.endsWith("/login")) {
                    // Token expired or invalid: try to refresh it

                    val user = runBlocking {
                        appDatabase.userDao().getLoggedInUser()
                    }

                    if (user != null) {
                        val newToken = refreshToken(user)
                        if (newToken != null) {
                            // If token was refreshed - retry request

                            response.close()

                            val newRequest = request.newBuilder()
                                .header("Authorization", "Bearer $newToken")
                                .build()

                            // The retried response is returned whatever its code, so a call gets
                            // at most one refresh.
                            response = chain.proceed(newRequest)

                        }
                    }
                }

                response
            }
            .addInterceptor(
                ChuckerInterceptor.Builder(application)
                    .collector(ChuckerCollector(application, false))
                    .maxContentLength(250000L)
                    .redactHeaders(emptySet())
                    .alwaysReadResponseBody(false)
                    .build()
            )
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(null)
            .build()
    }

    private fun getToken(): String? = runBlocking {
        return@runBlocking appDatabase.userDao().getRequestTokenForLoggedInUser()
    }

    private fun refreshToken(user: User): String? {
        // A fresh ApiService over the same Retrofit, so the login call also passes through the
        // interceptor and gets the URL rewrite.
        val service = retrofit.create(ApiService::class.java)

        val params = HashMap<String, String>()
        // LoginController fills params from the preferences and the user.
        LoginController.getLoginParams(sharedPref, user, params)
        return runBlocking {
            try {
                val loginResponse = service.login(params)

                // Terms still waiting for GDPR confirmation
                if (loginResponse.confirm != null && loginResponse.confirm!!.isNotEmpty()) {
                    // The chain's last login (DisclaimerFragment) reads the user's credentials
                    // where LoginViewModel stores them before its own login.
                    sharedPref.putString("email", user.email)
                    sharedPref.putString("password", user.password)
                    // A user type with no matching LoginType constant makes valueOf throw, and the
                    // catch below turns that into a forced logout.
                    sharedPref.put("account_type", LoginType.valueOf(user.type.uppercase()))
                    sharedPref.putString("social_token", user.token)
                    EventBus.getDefault().post(GDPRUpdate(loginResponse.confirm!!))
                    return@runBlocking null
                }

                if (loginResponse.token == null) {
                    // No token returned: force logout
                    EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                    return@runBlocking null
                }

                // The token is stored on the user row before it is returned, so later getToken
                // calls read it.
                loginResponse.token?.let {
                    user.requestToken = it
                    appDatabase.userDao().update(user)
                    return@runBlocking it
                }
                return@runBlocking null
            } catch (e: Throwable) {
                Log.d("ApiClient", "Refresh token error!", e)
                EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                return@runBlocking null
            }
        }

    }
}
