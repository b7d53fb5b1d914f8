/*
 * Converts the single boolean navigation argument "changePassword" between a typed value and
 * either a Bundle or a SavedStateHandle, always under that same key. The two writers store the
 * current value. The two companion readers fall back to false when the key is missing. A
 * SavedStateHandle that holds the key with a null value is rejected with IllegalArgumentException.
 */
package co.welravex.justnow.ui.user.forgotPasword

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
        val changePassword: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("changePassword", this.changePassword)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("changePassword", this.changePassword)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // The class loader is set on the bundle before anything is read from it.
            bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
            val __changePassword : Boolean
            // A missing key gives the default, so fromBundle(Bundle()) yields changePassword =
            // false and never throws.
            if (bundle.containsKey("changePassword")) {
                __changePassword = bundle.getBoolean("changePassword")
            } else {
                __changePassword = false
            }
            return ForgotPasswordFragmentArgs(__changePassword)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ForgotPasswordFragmentArgs {
            val __changePassword : Boolean?
            if (savedStateHandle.contains("changePassword")) {
                __changePassword = savedStateHandle["changePassword"]
                if (__changePassword == null) {
                    throw IllegalArgumentException("Argument \"changePassword\" of type boolean does not support null values")
                }
            } else {
                __changePassword = false
            }
            return ForgotPasswordFragmentArgs(__changePassword)
        }
    }
}
