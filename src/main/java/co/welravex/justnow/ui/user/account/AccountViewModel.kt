/*
 * Holds the logged-in user for the account screen and sends requests to email the user's data or
 * delete it. Creating the view model starts the user load on an IO coroutine. Both request methods
 * build a language parameter map, call the repository inside executeRequest and turn the result
 * into an OK alert.
 */
package co.welravex.justnow.ui.user.account

import android.app.Application
import co.welravex.justnow.R
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AccountViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository
) : BaseViewModel(application) {
    /**
     * Stays null until the IO load emits, and stays null if the repository returns no user.
     */
    val user = MutableStateFlow<User?>(null)

    init {
        loadUser()
    }

    private fun loadUser() {
        executeIO {
            // tryEmit on a MutableStateFlow never suspends and always succeeds.
            user.tryEmit(userRepository.getLoggedInUser())
        }
    }

    fun viewMyData() {
        val params = hashMapOf<String, String>()
        ActivityController.putLanguageParams(getApplication(), params)

        executeRequest {
            val result = userRepository.sendEmailViewData(params)
            // A null message becomes an empty string, so the alert is still posted.
            val message = result.message ?: ""
            // The status must equal "ok" exactly; "OK" or null selects the error title.
            val title = when (result.status == "ok") {
                true -> getString(R.string.alert)
                else -> getString(R.string.error)
            }

            postOkAlertMessage(title, message)
        }
    }

    fun deleteAccount() {
        val params = HashMap<String, String>()
        ActivityController.putLanguageParams(getApplication(), params)

        executeRequest {
            val result = userRepository.sendEmailDeleteData(params)
            val message = result.message ?: ""
            // Same title rule as viewMyData; only the repository call differs.
            val title = when (result.status == "ok") {
                true -> getString(R.string.alert)
                else -> getString(R.string.error)
            }

            postOkAlertMessage(title, message)
        }
    }
}
