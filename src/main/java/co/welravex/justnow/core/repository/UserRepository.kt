/*
 * Gives the app one entry point for user data, split between UserDao, which holds the logged-in
 * user, and ApiService, which handles login, registration, password, data-request, location and
 * notification calls. No state is kept here; each method is one suspend call whose result and any
 * exception pass straight through from the DAO or API.
 */
package co.welravex.justnow.core.repository

import co.welravex.justnow.core.database.UserDao
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.request.ApiService
import co.welravex.justnow.core.response.LoginResponse
import co.welravex.justnow.core.response.RequestResponse
import co.welravex.justnow.core.response.RequestResponseLinkedTreeMap
import co.welravex.justnow.core.response.ResponseResetPassword
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val userDao: UserDao,
    private val apiService: ApiService
) {

    suspend fun insert(user: User) {
        return userDao.insert(user)
    }

    /**
     * Null when no user is logged in.
     */
    suspend fun getLoggedInUser(): User? {
        return userDao.getLoggedInUser()
    }

    suspend fun update(user: User) {
        return userDao.update(user)
    }

    /**
     * login and register take the same string map and return the same LoginResponse type; the keys
     * are not checked here.
     */
    suspend fun login(params: Map<String, String>): LoginResponse {
        return apiService.login(params)
    }

    suspend fun register(params: Map<String, String>): LoginResponse {
        return apiService.register(params)
    }

    suspend fun sendEmailViewData(params: Map<String, String>): RequestResponse{
        return apiService.sendEmailViewData(params)
    }

    suspend fun sendEmailDeleteData(params: Map<String, String>): RequestResponse{
        return apiService.sendEmailDeleteData(params)
    }

    /**
     * userId is sent as its own argument alongside params, and the raw map response type is passed
     * on unchanged.
     */
    suspend fun changePassword(userId: Int, params: Map<String, String>): RequestResponseLinkedTreeMap{
        return apiService.changePassword(userId, params)
    }

    suspend fun resetPassword(email: String, language: String): ResponseResetPassword{
        return apiService.resetPassword(email, language)
    }

    suspend fun sendUserLocation(userId: Int, lat: Double, lng: Double): RequestResponse{
        return apiService.sendUserLocation(userId, lng, lat)
    }

    /**
     * production is forwarded as an Int without any check, so the caller picks its value.
     */
    suspend fun registerNotification(params: HashMap<String, String>, production: Int): RequestResponseLinkedTreeMap{
        return apiService.registerNotification(params, production)
    }

}
