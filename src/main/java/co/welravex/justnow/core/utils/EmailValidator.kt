package co.welravex.justnow.core.utils

import android.util.Patterns

object EmailValidator {
    /**
     * Uses the platform's e-mail pattern, so "name@example.com" passes and "name@" does not.
     */
    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
