/*
 * Holds the three arguments of the claimed-offers screen and converts them to and from a Bundle or
 * a SavedStateHandle under the same three string keys. Each writer stores every field, including a
 * null array. Each reader falls back to the constructor defaults (false, 0, null) for any key that
 * is absent. Writers and readers must therefore keep identical key names.
 */
package co.welravex.justnow.ui.offerslist.claimedlist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class it compares validatedOfferIds by reference, so two instances holding equal array
 * contents are not equal.
 */
data class ClaimedListFragmentArgs(
        val fromValidation: Boolean = false,
        val shopId: Int = 0,
        val validatedOfferIds: IntArray? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromValidation", this.fromValidation)
        result.putInt("shopId", this.shopId)
        // A null validatedOfferIds is still stored under its key, so fromBundle takes the
        // containsKey branch and reads it back as null.
        result.putIntArray("validatedOfferIds", this.validatedOfferIds)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fromValidation", this.fromValidation)
        result.set("shopId", this.shopId)
        result.set("validatedOfferIds", this.validatedOfferIds)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClaimedListFragmentArgs {
            // The class loader is set before any value is read, so that unparcelling the bundle
            // resolves classes through this app's loader.
            bundle.setClassLoader(ClaimedListFragmentArgs::class.java.classLoader)
            val _fromValidation : Boolean
            // A missing key keeps the default rather than failing; for example, a bundle holding
            // only shopId = 7 yields (false, 7, null).
            if (bundle.containsKey("fromValidation")) {
                _fromValidation = bundle.getBoolean("fromValidation")
            } else {
                _fromValidation = false
            }
            val _shopId : Int
            if (bundle.containsKey("shopId")) {
                _shopId = bundle.getInt("shopId")
            } else {
                _shopId = 0
            }
            val _validatedOfferIds : IntArray?
            if (bundle.containsKey("validatedOfferIds")) {
                _validatedOfferIds = bundle.getIntArray("validatedOfferIds")
            } else {
                _validatedOfferIds = null
            }
            return ClaimedListFragmentArgs(_fromValidation, _shopId, _validatedOfferIds)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ClaimedListFragmentArgs {
            val _fromValidation : Boolean?
            if (savedStateHandle.contains("fromValidation")) {
                // Reading through the SavedStateHandle can return null when null was stored
                // explicitly, which a Boolean argument cannot hold, so it is rejected here.
                _fromValidation = savedStateHandle["fromValidation"]
                if (_fromValidation == null) {
                    throw IllegalArgumentException("Argument \"fromValidation\" of type boolean does not support null values")
                }
            } else {
                _fromValidation = false
            }
            val _shopId : Int?
            if (savedStateHandle.contains("shopId")) {
                // A stored null shopId is rejected the same way; an absent key still gives 0.
                _shopId = savedStateHandle["shopId"]
                if (_shopId == null) {
                    throw IllegalArgumentException("Argument \"shopId\" of type integer does not support null values")
                }
            } else {
                _shopId = 0
            }
            val _validatedOfferIds : IntArray?
            if (savedStateHandle.contains("validatedOfferIds")) {
                // No null check here, because the array argument is nullable and a stored null
                // passes through unchanged.
                _validatedOfferIds = savedStateHandle["validatedOfferIds"]
            } else {
                _validatedOfferIds = null
            }
            return ClaimedListFragmentArgs(_fromValidation, _shopId, _validatedOfferIds)
        }
    }
}
