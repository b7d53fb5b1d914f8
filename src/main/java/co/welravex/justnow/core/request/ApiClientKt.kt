/*
 * Records a request failure in Crashlytics: the source and message as log lines, the developer
 * error only when non-empty, then the throwable as a non-fatal exception.
 */
@file:JvmName("ApiClientKt")

package co.welravex.justnow.core.request

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun logRequestErrorToFirebase(errorMessage: String, devError: String, t: Throwable, from: String = "N/A") {
    val crashlytics = FirebaseCrashlytics.getInstance()
    crashlytics.log("From: $from")
    crashlytics.log("Message: $errorMessage")
    if (devError != "") {
        Log.d("REQUEST ERROR:", "err: $devError")
        crashlytics.log("Error: $devError")
    }
    crashlytics.recordException(t)
}
