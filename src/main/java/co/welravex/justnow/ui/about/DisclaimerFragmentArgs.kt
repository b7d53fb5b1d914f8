/*
 * Carries the arguments for a disclaimer screen: a required documentType, an optional
 * documentTypeNext and a gdprMustAgree flag. The same three values are converted to and from
 * either a Bundle or a SavedStateHandle under the keys "documentType", "documentTypeNext" and
 * "gdprMustAgree". The from-methods apply the same rules to both sources: documentType must be
 * present and non-null, documentTypeNext falls back to null and gdprMustAgree falls back to false.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DisclaimerFragmentArgs(
        val documentType: String,
        val documentTypeNext: String? = null,
        val gdprMustAgree: Boolean = false
) : NavArgs {
    @Suppress("CheckResult")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("documentType", this.documentType)
        // A null documentTypeNext is still written under its key, so fromBundle finds the key and
        // reads back null, which gives the same result as an absent key.
        result.putString("documentTypeNext", this.documentTypeNext)
        result.putBoolean("gdprMustAgree", this.gdprMustAgree)
        return result
    }

    @Suppress("CheckResult")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("documentType", this.documentType)
        result.set("documentTypeNext", this.documentTypeNext)
        result.set("gdprMustAgree", this.gdprMustAgree)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisclaimerFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.setClassLoader(DisclaimerFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null both fail with IllegalArgumentException. This
            // is the only argument that can make fromBundle throw.
            val __documentType : String?
            if (bundle.containsKey("documentType")) {
                __documentType = bundle.getString("documentType")
                if (__documentType == null) {
                    throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue")
            }
            val __documentTypeNext : String?
            if (bundle.containsKey("documentTypeNext")) {
                __documentTypeNext = bundle.getString("documentTypeNext")
            } else {
                __documentTypeNext = null
            }
            val __gdprMustAgree : Boolean
            // Bundle.getBoolean returns false for an absent key anyway. The explicit branch keeps
            // the default in step with the constructor's default.
            if (bundle.containsKey("gdprMustAgree")) {
                __gdprMustAgree = bundle.getBoolean("gdprMustAgree")
            } else {
                __gdprMustAgree = false
            }
            return DisclaimerFragmentArgs(__documentType, __documentTypeNext, __gdprMustAgree)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DisclaimerFragmentArgs {
            val __documentType : String?
            if (savedStateHandle.contains("documentType")) {
                __documentType = savedStateHandle["documentType"]
                if (__documentType == null) {
                    throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue")
            }
            val __documentTypeNext : String?
            if (savedStateHandle.contains("documentTypeNext")) {
                __documentTypeNext = savedStateHandle["documentTypeNext"]
            } else {
                __documentTypeNext = null
            }
            // Unlike a Bundle, the handle can store an explicit null for a boolean. That case
            // throws, while an absent key gives false.
            val __gdprMustAgree : Boolean?
            if (savedStateHandle.contains("gdprMustAgree")) {
                __gdprMustAgree = savedStateHandle["gdprMustAgree"]
                if (__gdprMustAgree == null) {
                    throw IllegalArgumentException("Argument \"gdprMustAgree\" of type boolean does not support null values")
                }
            } else {
                __gdprMustAgree = false
            }
            // Example: a handle holding only "documentType" gives (that value, null, false).
            return DisclaimerFragmentArgs(__documentType, __documentTypeNext, __gdprMustAgree)
        }
    }
}
