/*
 * Carries the crowd offer screen's two navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "crowdOffer" and "userLocation". The crowdOffer is required
 * and the user location may be null. The writers choose putParcelable or putSerializable by
 * testing which interface the declared class implements, so the same branch runs on every call.
 * The companion readers undo this: both keys must be present, a null crowdOffer is rejected and a
 * null location is accepted. Writers and readers must use the same key strings, or reading fails
 * with IllegalArgumentException.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.welravex.justnow.core.model.CrowdOffer
import java.io.Serializable

/**
 * crowdOffer is non-null, so every read back must find a non-null value under its key.
 * userLocation is nullable, but its key must still exist for the readers to succeed.
 */
data class CrowdOfferFragmentArgs(
  val crowdOffer: CrowdOffer,
  val userLocation: com.google.android.gms.maps.model.LatLng?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // A new Bundle is built on each call. The interface test looks at the declared class
    // CrowdOffer, not the runtime object, so a subclass instance is stored through the same
    // branch.
    val __result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
      __result.putParcelable("crowdOffer", this.crowdOffer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
      __result.putSerializable("crowdOffer", this.crowdOffer as Serializable)
    } else {
      throw UnsupportedOperationException(CrowdOffer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java)) {
      // A null userLocation is still put under its key. fromBundle checks that the key is present,
      // not that the value is non-null, so this keeps a null location readable.
      __result.putParcelable("userLocation", this.userLocation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java)) {
      __result.putSerializable("userLocation", this.userLocation as Serializable?)
    } else {
      throw UnsupportedOperationException(com.google.android.gms.maps.model.LatLng::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle key for key and with the same null rules, but writes into a fresh
    // SavedStateHandle instead of a Bundle.
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
      __result.set("crowdOffer", this.crowdOffer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
      __result.set("crowdOffer", this.crowdOffer as Serializable)
    } else {
      throw UnsupportedOperationException(CrowdOffer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java)) {
      __result.set("userLocation", this.userLocation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java)) {
      __result.set("userLocation", this.userLocation as Serializable?)
    } else {
      throw UnsupportedOperationException(com.google.android.gms.maps.model.LatLng::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CrowdOfferFragmentArgs {
      // The class loader is set before any read so that Parcelable values in the bundle are
      // unmarshalled with this app's classes.
      bundle.setClassLoader(CrowdOfferFragmentArgs::class.java.classLoader)
      val __crowdOffer : CrowdOffer?
      if (bundle.containsKey("crowdOffer")) {
        if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java) ||
            Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
          // bundle.get returns whatever object is stored. The cast passes null through so the
          // check below can report it, and it throws ClassCastException if the key holds another
          // type.
          __crowdOffer = bundle.get("crowdOffer") as CrowdOffer?
        } else {
          throw UnsupportedOperationException(CrowdOffer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here. For example, a bundle filled with
        // putParcelable("crowdOffer", null) fails at this point.
        if (__crowdOffer == null) {
          throw IllegalArgumentException("Argument \"crowdOffer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"crowdOffer\" is missing and does not have an android:defaultValue")
      }
      val __userLocation : com.google.android.gms.maps.model.LatLng?
      if (bundle.containsKey("userLocation")) {
        if (Parcelable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java)) {
          __userLocation = bundle.get("userLocation") as com.google.android.gms.maps.model.LatLng?
        } else {
          throw UnsupportedOperationException(com.google.android.gms.maps.model.LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Unlike crowdOffer, a missing location key is an error but a null value is not. A bundle
        // from toBundle with userLocation = null passes.
        throw IllegalArgumentException("Required argument \"userLocation\" is missing and does not have an android:defaultValue")
      }
      return CrowdOfferFragmentArgs(__crowdOffer, __userLocation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CrowdOfferFragmentArgs {
      val __crowdOffer : CrowdOffer?
      if (savedStateHandle.contains("crowdOffer")) {
        if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java) ||
            Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
          // The value's type comes from the declared variable, so a stored value of another type
          // fails with ClassCastException at this assignment.
          __crowdOffer = savedStateHandle["crowdOffer"]
        } else {
          throw UnsupportedOperationException(CrowdOffer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__crowdOffer == null) {
          throw IllegalArgumentException("Argument \"crowdOffer\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"crowdOffer\" is missing and does not have an android:defaultValue")
      }
      val __userLocation : com.google.android.gms.maps.model.LatLng?
      if (savedStateHandle.contains("userLocation")) {
        if (Parcelable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(com.google.android.gms.maps.model.LatLng::class.java)) {
          __userLocation = savedStateHandle["userLocation"]
        } else {
          throw UnsupportedOperationException(com.google.android.gms.maps.model.LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userLocation\" is missing and does not have an android:defaultValue")
      }
      // Both readers build the same data class, so equal stored values give args that compare
      // equal.
      return CrowdOfferFragmentArgs(__crowdOffer, __userLocation)
    }
  }
}
