/*
 * Holds the one required navigation argument, a string array under the key "confirmData", and
 * converts it to and from a Bundle or a SavedStateHandle. Both factory methods throw
 * IllegalArgumentException when the key is absent or maps to null, so every instance carries a
 * non-null array. As a data class holding an Array, its equals and hashCode compare that array by
 * reference, not by content.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GDPRFragmentArgs(
  val confirmData: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("confirmData", this.confirmData)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("confirmData", this.confirmData)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GDPRFragmentArgs {
      // Sets the class loader before any read so the bundle's contents can be unparcelled with
      // this app's classes.
      bundle.setClassLoader(GDPRFragmentArgs::class.java.classLoader)
      val __confirmData : Array<String>?
      if (bundle.containsKey("confirmData")) {
        __confirmData = bundle.getStringArray("confirmData")
        if (__confirmData == null) {
          throw IllegalArgumentException("Argument \"confirmData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmData\" is missing and does not have an android:defaultValue")
      }
      return GDPRFragmentArgs(__confirmData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GDPRFragmentArgs {
      val __confirmData : Array<String>?
      if (savedStateHandle.contains("confirmData")) {
        // The stored value is cast to Array<String> on read; only a null result is rejected here.
        __confirmData = savedStateHandle["confirmData"]
        if (__confirmData == null) {
          throw IllegalArgumentException("Argument \"confirmData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"confirmData\" is missing and does not have an android:defaultValue")
      }
      return GDPRFragmentArgs(__confirmData)
    }
  }
}
