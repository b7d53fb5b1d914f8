/*
 * Converts the map screen's one required argument, the user's LatLng, between a Bundle or
 * SavedStateHandle and a typed object. toBundle and toSavedStateHandle write it under the key
 * "userLocation", and fromBundle and fromSavedStateHandle read that same key back, so the string
 * must match in all four places. Each path checks at run time whether LatLng is Parcelable or
 * Serializable to pick how it is stored. The readers throw IllegalArgumentException for a missing
 * key or a null value, so a built instance always holds a non-null location.
 */
package co.welravex.justnow.ui.addoffer.map

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class MapFragmentArgs(
    val userLocation: LatLng
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither throws UnsupportedOperationException instead
        // of returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putParcelable("userLocation", this.userLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.putSerializable("userLocation", this.userLocation as Serializable)
        } else {
            throw UnsupportedOperationException(LatLng::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.set("userLocation", this.userLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
            result.set("userLocation", this.userLocation as Serializable)
        } else {
            throw UnsupportedOperationException(LatLng::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the LatLng using
            // this app's classes.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val __userLocation : LatLng?
            if (bundle.containsKey("userLocation")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    __userLocation = bundle.get("userLocation") as LatLng?
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails with its own message, different from
                // the one for a missing key, so the constructor never receives null.
                if (__userLocation == null) {
                    throw IllegalArgumentException("Argument \"userLocation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userLocation\" is missing and does not have an android:defaultValue")
            }
            return MapFragmentArgs(__userLocation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapFragmentArgs {
            val __userLocation : LatLng?
            if (savedStateHandle.contains("userLocation")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
                    __userLocation = savedStateHandle.get<LatLng?>("userLocation")
                } else {
                    throw UnsupportedOperationException(LatLng::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__userLocation == null) {
                    throw IllegalArgumentException("Argument \"userLocation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userLocation\" is missing and does not have an android:defaultValue")
            }
            return MapFragmentArgs(__userLocation)
        }
    }
}
