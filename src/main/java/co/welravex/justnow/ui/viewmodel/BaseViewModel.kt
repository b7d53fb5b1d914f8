/*
 * Gives screen ViewModels a shared base for sending UI events such as alerts, toasts, snackbars
 * and progress. These are held in SingleChannelEvent fields that the post and show helpers fill.
 * Background work goes through executeRequest or executeIO, which launch on the IO dispatcher in
 * viewModelScope. Both switch the progress event on before the block and off in finally. Failures
 * go either to an error alert plus request logging, or only to Crashlytics. String lookups go
 * through the Application.
 */
package co.welravex.justnow.ui.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import co.welravex.justnow.R
import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.model.SnackBarStatus
import co.welravex.justnow.core.request.logRequestErrorToFirebase
import co.welravex.justnow.core.response.RequestResponse
import co.welravex.justnow.core.utils.ErrorUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by setUserState before handleState runs, so an overriding handleState can read the state
     * it was just given.
     */
    protected var currentState: Int = 0

    val yesNoAlertMessage = SingleChannelEvent<AlertMessage>()
    val yesCancelAlertMessage = SingleChannelEvent<AlertMessage>()
    val errorAlertMessage = SingleChannelEvent<AlertMessage>()
    val okAlertMessage = SingleChannelEvent<AlertMessage>()
    val toastMessage = SingleChannelEvent<String>()
    val snackBarStatus = SingleChannelEvent<SnackBarStatus>()
    val progressBarStatus = SingleChannelEvent<Boolean>()


    @Deprecated(message = "This method should no longer be used until a better approach will rise.")
    fun setUserState(currentState: Int) {
        this.currentState = currentState
        // Passes the fixed action value 4 to the subclass hook. The base implementation of that
        // hook does nothing.
        handleState(4)
    }

    @Deprecated(message = "This method should no longer be used until a better approach will rise.")
    protected open fun handleState(userAction: Int) {

    }

    protected fun postYesNoAlertMessage(title: String, message: String) {
        val alertMessage = AlertMessage(title, message)
        yesNoAlertMessage.trySend(alertMessage)
    }

    fun postOkAlertMessage(title: String, message: String) {
        val alertMessage = AlertMessage(title, message)
        okAlertMessage.trySend(alertMessage)
    }

    /**
     * A null or empty message is replaced through getErrorAlertMessage, and the title always comes
     * from the error string resource.
     */
    fun postErrorAlertMessage(message: String?) {
        val errorMessage = getErrorAlertMessage(message)
        val alertMessage = AlertMessage(getString(R.string.error), errorMessage)
        errorAlertMessage.trySend(alertMessage)
    }

    /**
     * The action text goes into SnackBarStatus with show set to true. hideSnackBar sends only show
     * false and relies on the SnackBarStatus defaults for the other fields.
     */
    fun showSnackBar(message: String, action: String = "") {
        snackBarStatus.trySend(SnackBarStatus(message, action, true))
    }

    fun hideSnackBar() {
        snackBarStatus.trySend(SnackBarStatus(show = false))
    }

/**
 * Compares the response status with exactly "ok", so any other spelling or letter case counts as
 * not ok.
 */
protected fun RequestResponse.isStatusOk() = status == "ok"


    protected fun getErrorAlertMessage(error: String?): String {
        var message = error
        if (message.isNullOrEmpty())
            message = getApplication<Application>().getString(R.string.something_wrong)
        return message
    }

    protected fun getString(id: Int): String {
        return getApplication<Application>().getString(id)
    }

    /**
     * Returns the launched Job. Passing showProgress false skips both progress events. Otherwise
     * the finally block sends the off event on every exit path, including cancellation.
     */
    fun executeRequest(showProgress: Boolean = true, block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        try {
            if (showProgress) progressBarStatus.trySend(true)
            block.invoke()
        } catch (error: Throwable) {
            Log.d("executeRequest", "error thrown", error)
            // Cancellation propagates without an alert or a log entry, so the scope can finish
            // normally.
            if (error is CancellationException) throw error

            val errorCode = (error as? HttpException)?.response()?.code()
            // If the error has no response, the raw value turns into the text "null", which does
            // not contain login, so the flag is false.
            val isFirebaseBehaviour = (error as? HttpException)?.response()?.raw().toString().contains("login")

            val (errorMessage, errorAlertMessage) = ErrorUtils.getErrorMessages(getApplication(), error)

            // Non-HTTP errors and all codes other than 401 always show an alert. A 401 shows one
            // only when the raw response text contains login; every other 401 stays silent.
            if (errorCode != 401 || (errorCode == 401 && isFirebaseBehaviour)) {
                postErrorAlertMessage(errorMessage)
            }

            //log request error to Firebase
            logRequestErrorToFirebase(errorMessage, errorAlertMessage, error, "executeRequest")

        } finally {
            if (showProgress) progressBarStatus.trySend(false)

        }
    }

    /**
     * Unlike executeRequest, progress is always shown and failures never reach the user. They are
     * only logged and recorded in Crashlytics, along with a marker naming this method.
     */
    fun executeIO(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        try {
            progressBarStatus.trySend(true)
            block.invoke()

        } catch (error: Throwable) {
            Log.d("executeIO", "error thrown", error)
            // Rethrown so that coroutine cancellation, for example when the ViewModel is cleared,
            // is not recorded as a crash.
            if (error is CancellationException) throw error

            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.log("From: executeIO")
            firebaseCrashlytics.recordException(error)
        } finally {
            progressBarStatus.trySend(false)
        }
    }

}
