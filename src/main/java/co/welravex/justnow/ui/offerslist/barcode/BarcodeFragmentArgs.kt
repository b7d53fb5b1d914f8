/*
 * Carries the single required navigation argument, a Serializable stored under the key
 * "byteArray", into and out of a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle
 * write the value. fromBundle and fromSavedStateHandle read it back under the same key and throw
 * IllegalArgumentException when the key is missing or holds null. The key string must match on
 * both sides, or reading fails with the missing-argument error.
 */
package co.welravex.justnow.ui.offerslist.barcode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Typed as Serializable rather than as a byte array, so callers that need raw bytes must cast the
 * value after reading it back.
 */
data class BarcodeFragmentArgs(
  val byteArray: Serializable
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Serializable does not extend Parcelable, so this test is false and the value is stored
    // through putSerializable in the next branch.
    if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
      result.putParcelable("byteArray", this.byteArray as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
      result.putSerializable("byteArray", this.byteArray as Serializable)
    } else {
      throw UnsupportedOperationException(Serializable::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This is the same type check as in toBundle, so the Serializable branch runs and the handle
    // stores the value as a Serializable.
    if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
      result.set("byteArray", this.byteArray as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
      result.set("byteArray", this.byteArray as Serializable)
    } else {
      throw UnsupportedOperationException(Serializable::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): BarcodeFragmentArgs {
      // The class loader is set before any read so that Serializable classes from this app can be
      // resolved when the bundle is unmarshalled.
      bundle.setClassLoader(BarcodeFragmentArgs::class.java.classLoader)
      val __byteArray : Serializable?
      if (bundle.containsKey("byteArray")) {
        if (Parcelable::class.java.isAssignableFrom(Serializable::class.java) ||
            Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
          // Bundle.get is deprecated, which is why DEPRECATION is suppressed above. A stored value
          // that is not Serializable makes this cast throw ClassCastException.
          __byteArray = bundle.get("byteArray") as Serializable?
        } else {
          throw UnsupportedOperationException(Serializable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected just like a missing key, so the
        // constructed args never hold null.
        if (__byteArray == null) {
          throw IllegalArgumentException("Argument \"byteArray\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"byteArray\" is missing and does not have an android:defaultValue")
      }
      return BarcodeFragmentArgs(__byteArray)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BarcodeFragmentArgs {
      val __byteArray : Serializable?
      if (savedStateHandle.contains("byteArray")) {
        if (Parcelable::class.java.isAssignableFrom(Serializable::class.java) ||
            Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
          // Unlike fromBundle, no class loader is set here, and the value is read directly by key
          // with its type taken from the declared Serializable? variable.
          __byteArray = savedStateHandle["byteArray"]
        } else {
          throw UnsupportedOperationException(Serializable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__byteArray == null) {
          throw IllegalArgumentException("Argument \"byteArray\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"byteArray\" is missing and does not have an android:defaultValue")
      }
      return BarcodeFragmentArgs(__byteArray)
    }
  }
}
