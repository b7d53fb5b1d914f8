/*
 * Carries the login screen's navigation arguments and converts them between a data class, a Bundle
 * and a SavedStateHandle. The `to*` methods write each field under a fixed string key, and the
 * companion's `from*` methods read the same keys back. An absent key falls back to the constructor
 * default. The two reading paths treat a null stored for a primitive differently.
 */
package co.welravex.justnow.ui.user.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The defaults here are the same values the `from*` readers use for missing keys, so an empty
 * Bundle or handle yields LoginFragmentArgs(false, null, null, 0, 0).
 */
data class LoginFragmentArgs(
        val fromClaimed: Boolean = false,
        val offer: Offer? = null,
        val crowdOffer: CrowdOffer? = null,
        val reasonId: Int = 0,
        val actionAfterLogin: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromClaimed", this.fromClaimed)
        // The runtime check prefers Parcelable: a type implementing both is parcelled. If Offer
        // were neither, no "offer" entry would be written, and fromBundle would later see no key
        // and return null.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            // A null offer is still stored as a null entry, so the key exists and fromBundle reads
            // it back as null through the nullable cast.
            result.putParcelable("offer", this.offer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
            result.putParcelable("crowdOffer", this.crowdOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
            result.putSerializable("crowdOffer", this.crowdOffer as Serializable?)
        }
        result.putInt("reasonId", this.reasonId)
        result.putInt("actionAfterLogin", this.actionAfterLogin)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fromClaimed", this.fromClaimed)
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.set("offer", this.offer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.set("offer", this.offer as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
            result.set("crowdOffer", this.crowdOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
            result.set("crowdOffer", this.crowdOffer as Serializable?)
        }
        // The ints are stored boxed; fromSavedStateHandle throws if it later finds a null under
        // these keys.
        result.set("reasonId", this.reasonId)
        result.set("actionAfterLogin", this.actionAfterLogin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Set before any read so that parcelled Offer and CrowdOffer values are unmarshalled
            // with the class loader that loaded this class.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __fromClaimed : Boolean
            if (bundle.containsKey("fromClaimed")) {
                // Bundle.getBoolean returns false for a null entry instead of throwing, unlike the
                // SavedStateHandle path below.
                __fromClaimed = bundle.getBoolean("fromClaimed")
            } else {
                __fromClaimed = false
            }
            val __offer : Offer?
            if (bundle.containsKey("offer")) {
                // The exception is thrown only when the key is present and the type supports
                // neither interface; a missing key simply gives null.
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java) || Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    // If the entry holds an object of some other type, the cast throws
                    // ClassCastException.
                    __offer = bundle.get("offer") as Offer?
                } else {
                    throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __offer = null
            }
            val __crowdOffer : CrowdOffer?
            if (bundle.containsKey("crowdOffer")) {
                if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java) || Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
                    __crowdOffer = bundle.get("crowdOffer") as CrowdOffer?
                } else {
                    throw UnsupportedOperationException(CrowdOffer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __crowdOffer = null
            }
            val __reasonId : Int
            if (bundle.containsKey("reasonId")) {
                __reasonId = bundle.getInt("reasonId")
            } else {
                __reasonId = 0
            }
            val __actionAfterLogin : Int
            if (bundle.containsKey("actionAfterLogin")) {
                __actionAfterLogin = bundle.getInt("actionAfterLogin")
            } else {
                __actionAfterLogin = 0
            }
            return LoginFragmentArgs(__fromClaimed, __offer, __crowdOffer, __reasonId, __actionAfterLogin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __fromClaimed : Boolean?
            if (savedStateHandle.contains("fromClaimed")) {
                __fromClaimed = savedStateHandle["fromClaimed"]
                if (__fromClaimed == null) {
                    throw IllegalArgumentException("Argument \"fromClaimed\" of type boolean does not support null values")
                }
            } else {
                __fromClaimed = false
            }
            val __offer : Offer?
            if (savedStateHandle.contains("offer")) {
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java) || Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    // The typed get is an unchecked cast, so a wrong stored type surfaces only
                    // where the value is first used as an Offer.
                    __offer = savedStateHandle["offer"]
                } else {
                    throw UnsupportedOperationException(Offer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __offer = null
            }
            val __crowdOffer : CrowdOffer?
            if (savedStateHandle.contains("crowdOffer")) {
                if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java) || Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
                    __crowdOffer = savedStateHandle["crowdOffer"]
                } else {
                    throw UnsupportedOperationException(CrowdOffer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __crowdOffer = null
            }
            val __reasonId : Int?
            if (savedStateHandle.contains("reasonId")) {
                __reasonId = savedStateHandle["reasonId"]
                if (__reasonId == null) {
                    throw IllegalArgumentException("Argument \"reasonId\" of type integer does not support null values")
                }
            } else {
                __reasonId = 0
            }
            val __actionAfterLogin : Int?
            if (savedStateHandle.contains("actionAfterLogin")) {
                __actionAfterLogin = savedStateHandle["actionAfterLogin"]
                if (__actionAfterLogin == null) {
                    throw IllegalArgumentException("Argument \"actionAfterLogin\" of type integer does not support null values")
                }
            } else {
                __actionAfterLogin = 0
            }
            return LoginFragmentArgs(__fromClaimed, __offer, __crowdOffer, __reasonId, __actionAfterLogin)
        }
    }
}
