/*
 * Holds the latitude and longitude the add-offer screen needs, and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "latitude" and "longitude". The to- methods write
 * both values. The from- factories read them back and throw IllegalArgumentException when either
 * key is absent, so a round trip works only when both were written.
 */
package co.welravex.justnow.ui.addoffer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddOfferFragmentArgs(
  val latitude: Float,
  val longitude: Float
) : NavArgs {
  public fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putFloat("latitude", this.latitude)
    __result.putFloat("longitude", this.longitude)
    return __result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("latitude", this.latitude)
    __result.set("longitude", this.longitude)
    return __result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddOfferFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(AddOfferFragmentArgs::class.java.classLoader)
      val __latitude : Float
      // The key check is needed because getFloat returns 0f for a missing key, which would
      // otherwise turn a missing coordinate into 0.0. For example, a bundle holding only latitude
      // 51.5f throws at the longitude check.
      if (bundle.containsKey("latitude")) {
        __latitude = bundle.getFloat("latitude")
      } else {
        throw IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue")
      }
      val __longitude : Float
      if (bundle.containsKey("longitude")) {
        __longitude = bundle.getFloat("longitude")
      } else {
        throw IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue")
      }
      return AddOfferFragmentArgs(__latitude, __longitude)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddOfferFragmentArgs {
      val __latitude : Float?
      if (savedStateHandle.contains("latitude")) {
        // The handle yields a Float?, so a key that is present but holds null is rejected here
        // rather than reaching the non-null constructor parameter.
        __latitude = savedStateHandle["latitude"]
        if (__latitude == null) {
          throw IllegalArgumentException("Argument \"latitude\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue")
      }
      val __longitude : Float?
      if (savedStateHandle.contains("longitude")) {
        __longitude = savedStateHandle["longitude"]
        if (__longitude == null) {
          throw IllegalArgumentException("Argument \"longitude\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue")
      }
      // Both values are smart-cast to Float here, because every null path above has already
      // thrown.
      return AddOfferFragmentArgs(__latitude, __longitude)
    }
  }
}
