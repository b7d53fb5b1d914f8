/*
 * Runs the login, registration and social sign-in flows for the login screen. Public methods check
 * input, fill a parameter map through LoginController.getLoginParams, and call the repository
 * inside executeRequest. Screen reactions go out as one-shot events on the SingleChannelEvent
 * fields. A successful login fills the shared user, stores it through the repository, saves its id
 * in shared preferences and then registers the Firebase messaging token. A response with a
 * non-empty confirm list opens the GDPR screen instead, and nothing is saved.
 */
package co.welravex.justnow.ui.user.login

import android.app.Application
import android.util.Log
import co.welravex.justnow.R
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.response.LoginResponse
import co.welravex.justnow.core.response.RequestResponseLinkedTreeMap
import co.welravex.justnow.core.utils.EmailValidator
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.user.LoginController
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class LoginViewModel @Inject constructor(application: Application, private val userRepository : UserRepository) : BaseViewModel(application) {

    val fbLogin: SingleChannelEvent<Any> = SingleChannelEvent()
    val googleLogin: SingleChannelEvent<Any> = SingleChannelEvent()
    val finishWithResult: SingleChannelEvent<Any> = SingleChannelEvent()
    val openMap: SingleChannelEvent<Any> = SingleChannelEvent()
    val disconnectGoogle: SingleChannelEvent<Any> = SingleChannelEvent()
    val openGDPR: SingleChannelEvent<List<String>?> = SingleChannelEvent()
    val logoutFromFacebook: SingleChannelEvent<Any> = SingleChannelEvent()

    /**
     * Each public login, register and socialLogin call replaces this with a fresh User, and
     * saveUser completes it from the server response.
     */
    var user : User = User()


    private fun register(params: HashMap<String,String>){
        executeRequest {
            val registered: LoginResponse = userRepository.register(params)
            // Only a response without a token raises an alert. A response with a token causes no
            // further action here.
            if(registered.token == null){
                postOkAlertMessage(getString(R.string.alert), getString(R.string.email_register))
            }
        }
    }


    private fun login(params: HashMap<String,String>, finishActivity : Boolean){
        executeRequest {
            try {
                var loginResponse: LoginResponse = userRepository.login(params)
                // There are three outcomes. With no token and no confirm items (null or empty), an
                // error alert is shown. With confirm items, the GDPR screen opens and nothing is
                // saved. Otherwise the user is saved and the flow continues.
                if (loginResponse.token == null && (loginResponse.confirm == null || loginResponse.confirm!!.isEmpty())) {
                    postErrorAlertMessage(getString(R.string.email_register))
                    return@executeRequest
                }
                if (loginResponse.confirm != null && loginResponse.confirm!!.isNotEmpty()) {
                    openGDPR(loginResponse)
                    return@executeRequest
                }
                saveUser(loginResponse)

                continueFlow(finishActivity)
            }catch (e: Throwable) {
                if(params["type"] == LoginType.FACEBOOK.nameLowerCase()){
                    logoutFromFacebook.trySend(Any())
                }
                throw e
            }
        }
    }

    private suspend fun saveUser(loginResponse: LoginResponse){
        // Any status other than "ok" stops saving. Confirm items send the user to GDPR, and
        // everything else becomes an error message. Both paths throw, so login never reaches
        // continueFlow.
        if(loginResponse.status != "ok"){

            if(loginResponse.confirm != null && loginResponse.confirm!!.isNotEmpty()){
                openGDPR(loginResponse)
                throw Throwable("You need to accept the GDPR in order to use the app as a logged in user!")
            }

            Log.d("message", loginResponse.message.toString())

            // The message can be a Gson LinkedTreeMap, a String or something else. For a map, its
            // "text" entry is used, so {"text":"Wrong password"} gives "Wrong password", and a map
            // without "text" gives "null". A String is used as it is. Any other type, or no
            // message, gives the generic text.
            val errorMsg = if(loginResponse.message != null){
                val message = loginResponse.message
                if(message is LinkedTreeMap<*, *>){
                    message["text"].toString()
                }
                else if(message is String){
                    message
                }
                else{
                    getString(R.string.something_wrong)
                }
            }else{
                getString(R.string.something_wrong)
            }


            postErrorAlertMessage(errorMsg)

            throw Throwable(errorMsg)
        }


        // Missing fields fall back to an empty string or 0, so user_id 0 is stored when the
        // response has no user.
        user.requestToken = loginResponse.token ?: ""
        user.id = loginResponse.user?.id ?: 0
        user.name = loginResponse.user?.name ?: ""
        user.email = loginResponse.user?.email ?: ""
        user.loggedIn = 1

        SharedPrefUtils.getInstance(getApplication()).putInt("user_id", user.id)

        userRepository.insert(user)
        // sendTokenToServer reads the logged-in user back from the repository, so it runs after
        // the insert.
        sendTokenToServer()
        //stored login data is no longer needed once the user is saved
        LoginController.removeUserDataFromSharedPrefs(getApplication())
    }

    /**
     * When finishActivity is true, the caller gets a result through finishWithResult. Otherwise
     * the map screen opens. The logged-in toast is sent in both cases.
     */
    private fun continueFlow(finishActivity: Boolean){
        toastMessage.trySend(getString(R.string.logged_in))
        if(finishActivity){
            finishWithResult.trySend(Any())
        }
        else{
            openMap.trySend(Any())
        }
    }

    private fun openGDPR(data: LoginResponse){
        // The Google disconnect event is sent before every GDPR redirect, whatever the login type.
        disconnectGoogle.trySend(Any())
        openGDPR.trySend(data.confirm)
    }

    fun login(email: String, password: String){
        // The credentials are stored before validation. saveUser clears them again only after a
        // successful login.
        val sharedPrefs = SharedPrefUtils.getInstance(getApplication())
        sharedPrefs.putString("email", email)
        sharedPrefs.putString("password", password)
        sharedPrefs.put("account_type", LoginType.EMAIL)

        user = User()
        user.password = password
        user.email = email
        user.type = LoginType.EMAIL.nameLowerCase()

        // An invalid address returns before any request is made.
        if(!EmailValidator.isEmailValid(user.email)){
            postErrorAlertMessage(getString(R.string.invalid_email))
            return
        }

        val loginParams : HashMap<String, String> = HashMap()
        // getLoginParams fills loginParams from the user and returns whether the screen should
        // finish with a result.
        val finishActivity = LoginController.getLoginParams(SharedPrefUtils.getInstance(getApplication()), user, loginParams)
        executeRequest { login(loginParams, finishActivity) }
    }

    fun register(
        email: String,
        password: String,
        retypePassword: String,
        name : String,
        acceptedTerms: Boolean,
        acceptedGdpr : Boolean,
        acceptedDisclaimer : Boolean,
        acceptedNewsletter : Boolean){

        // The checks run in order, and the first failure sends a toast and stops. For example,
        // password "abc" with a matching retype passes the first check and fails the length check.
        if(password != retypePassword){
            toastMessage.trySend(getString(R.string.incorrect_password))
            return
        }

        //password needs at least 6 characters
        if(password.length < 6){
            toastMessage.trySend(getString(R.string.password_must_contain))
            return
        }

        if(!acceptedTerms){
            toastMessage.trySend(getString(R.string.accept_terms_cond))
            return
        }

        if(!acceptedGdpr){
            toastMessage.trySend(getString(R.string.accept_gdpr_cond))
            return
        }

        if(!acceptedDisclaimer){
            toastMessage.trySend(getString(R.string.accept_disclaimer_cond))
            return
        }

        user = User()

        //name
        if(name.isNotEmpty()){
            user.name = name
        }
        //password
        user.password = password

        //mail
        user.email = email
        user.type = LoginType.EMAIL.nameLowerCase()

        val loginParams : HashMap<String, String> = HashMap()
        // The returned finish flag is ignored here, because registration never calls continueFlow.
        LoginController.getLoginParams(SharedPrefUtils.getInstance(getApplication()), user, loginParams)

        // The three consent checks above make these flags always "1". Only the newsletter flag
        // varies.
        loginParams["terms_of_service"] = "1"
        loginParams["gdpr"] = "1"
        loginParams["disclaimer"] = "1"
        loginParams["newsletter"] = if(!acceptedNewsletter) "0" else "1"
        register(loginParams)
    }

    /**
     * There is no network or token check here. The type and token are saved to preferences, and
     * login starts at once.
     */
    fun socialLogin(type : LoginType, token : String){
        user = User()
        user.type = type.nameLowerCase()
        user.token = token
        val sharedPrefUtils = SharedPrefUtils.getInstance(getApplication())
        sharedPrefUtils.put("account_type", type)
        sharedPrefUtils.putString("social_token", token)

        val loginParams : HashMap<String,String> = HashMap()
        // The finish flag is taken from getLoginParams after it has filled loginParams.
        login(loginParams, LoginController.getLoginParams(SharedPrefUtils.getInstance(getApplication()), user, loginParams))
    }

    fun fbLogin(){
        // The screen starts the Facebook SDK flow only when a network is available. Otherwise an
        // alert is shown.
        if(NetworkUtils.isNetworkAvailable(getApplication())){
            fbLogin.trySend(Any())
        }
        else{
            postErrorAlertMessage(getString(R.string.no_internet_conn))
        }
    }

    fun googleLogin(){
        if(NetworkUtils.isNetworkAvailable(getApplication())){
            googleLogin.trySend(Any())
        }
        else{
            postErrorAlertMessage(getString(R.string.no_internet_conn))
        }
    }

    private fun sendTokenToServer(){
        // The token arrives asynchronously, so this request runs after saveUser has returned.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            val params : HashMap<String, String> = HashMap()

            executeRequest {
                // When no logged-in user is found, an empty User is used. user_id is then sent
                // only if the id is not 0.
                val user = userRepository.getLoggedInUser() ?: User()

                if(user.id != 0){
                    params["user_id"] = user.id.toString()
                }

                params["device_token"] = token
                params["os"] = "android"
                // The response is only logged, and failures are left to executeRequest.
                val registerDeviceResponse: RequestResponseLinkedTreeMap = userRepository.registerNotification(params, 0)

                Log.d("registerDeviceToken", Gson().toJson(registerDeviceResponse) + " -x")
            }
        }
    }
}
