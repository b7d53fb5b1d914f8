/*
 * Holds the offer screen's arguments, a required Offer and a nullable user LatLng, and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "offer" and "userLocation".
 * Writing checks the declared class and prefers Parcelable over Serializable. Reading requires
 * both keys to be present and throws if either is missing. Output from toBundle is accepted by
 * fromBundle, and output from toSavedStateHandle is accepted by fromSavedStateHandle.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import co.welravex.justnow.core.model.Offer

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

/**
 * userLocation may hold null, but its key must still exist when reading. A stored null is accepted
 * here, unlike for offer.
 */
data class OfferFragmentArgs(
  val offer: Offer,
  val userLocation: LatLng?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not the instance. If Offer is Parcelable, it is stored
    // with putParcelable even when it is also Serializable. If it is neither, the else branch
    // throws.
    if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
      result.putParcelable("offer", this.offer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
      result.putSerializable("offer", this.offer as Serializable)
    } else {
      throw UnsupportedOperationException(Offer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
      // The Parcelable? cast lets a null userLocation be stored. The key is still written, and
      // fromBundle depends on that.
      result.putParcelable("userLocation", this.userLocation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.putSerializable("userLocation", this.userLocation as Serializable?)
    } else {
      throw UnsupportedOperationException(LatLng::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same keys and branch order as toBundle, so fromSavedStateHandle reads it back
   * under the same rules.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
      result.set("offer", this.offer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
      result.set("offer", this.offer as Serializable)
    } else {
      throw UnsupportedOperationException(Offer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.set("userLocation", this.userLocation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
      result.set("userLocation", this.userLocation as Serializable?)
    } else {
      throw UnsupportedOperationException(LatLng::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferFragmentArgs {
      // The class loader is set before reading so that the parcelled Offer and LatLng can be
      // rebuilt with this app's classes.
      bundle.setClassLoader(OfferFragmentArgs::class.java.getClassLoader())
      val __offer : Offer?
      if (bundle.containsKey("offer")) {
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java) ||
            Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          // A stored null passes the Offer? cast and is then rejected by the null check below.
          __offer = bundle.get("offer") as Offer?
        } else {
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__offer == null) {
          throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Both a missing key and a stored null throw, so the result always has a non-null offer.
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      val __userLocation : LatLng?
      if (bundle.containsKey("userLocation")) {
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          // A present key holding null gives a null userLocation; only a missing key throws.
          __userLocation = bundle.get("userLocation") as LatLng?
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userLocation\" is missing and does not have an android:defaultValue")
      }
      return OfferFragmentArgs(__offer, __userLocation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferFragmentArgs {
      val __offer : Offer?
      if (savedStateHandle.contains("offer")) {
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java) ||
            Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          __offer = savedStateHandle.get<Offer?>("offer")
        } else {
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__offer == null) {
          throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      val __userLocation : LatLng?
      if (savedStateHandle.contains("userLocation")) {
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
          __userLocation = savedStateHandle.get<LatLng?>("userLocation")
        } else {
          throw UnsupportedOperationException(LatLng::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userLocation\" is missing and does not have an android:defaultValue")
      }
      // __offer is smart-cast to Offer here because every path that leaves it null has already
      // thrown.
      return OfferFragmentArgs(__offer, __userLocation)
    }
  }
}
