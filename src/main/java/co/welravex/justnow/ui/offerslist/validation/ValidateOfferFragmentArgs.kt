/*
 * Holds the two navigation arguments of the validate-offer screen and converts them to and from a
 * Bundle and a SavedStateHandle under the fixed keys "fromMenu" and "requestParams". The writing
 * methods put both keys every time. The reading factories fall back to false and null when a key
 * is absent, which are the same defaults as the constructor, so a round trip gives back an equal
 * instance.
 */
package co.welravex.justnow.ui.offerslist.validation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ValidateOfferFragmentArgs(
  val fromMenu: Boolean = false,
  val requestParams: java.io.Serializable? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("fromMenu", this.fromMenu)
    // Parcelable is not a supertype of Serializable, so this test is false, while Serializable is
    // assignable from itself. requestParams is therefore stored with putSerializable, and a null
    // value is stored as well.
    if (Parcelable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
      result.putParcelable("requestParams", this.requestParams as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
      result.putSerializable("requestParams", this.requestParams as java.io.Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fromMenu", this.fromMenu)
    // The same branch choice as in toBundle applies, so requestParams goes in as a Serializable,
    // and fromMenu is stored boxed.
    if (Parcelable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
      result.set("requestParams", this.requestParams as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
      result.set("requestParams", this.requestParams as java.io.Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ValidateOfferFragmentArgs {
      // The class loader is set before any read so that the Serializable value can be resolved to
      // this app's classes when the bundle is unparcelled.
      bundle.classLoader = ValidateOfferFragmentArgs::class.java.classLoader
      val __fromMenu : Boolean
      // A bundle without this key still yields valid args, because fromMenu falls back to false.
      if (bundle.containsKey("fromMenu")) {
        __fromMenu = bundle.getBoolean("fromMenu")
      } else {
        __fromMenu = false
      }
      val __requestParams : java.io.Serializable?
      if (bundle.containsKey("requestParams")) {
        if (Parcelable::class.java.isAssignableFrom(java.io.Serializable::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
          // A present key with a null value gives null here. A stored value that is not
          // Serializable makes the cast throw ClassCastException.
          __requestParams = bundle.get("requestParams") as java.io.Serializable?
        } else {
          throw UnsupportedOperationException(java.io.Serializable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __requestParams = null
      }
      return ValidateOfferFragmentArgs(__fromMenu, __requestParams)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ValidateOfferFragmentArgs {
      // The Boolean? type lets a stored null be detected. A present key mapped to null throws,
      // while an absent key gives false.
      val __fromMenu : Boolean?
      if (savedStateHandle.contains("fromMenu")) {
        __fromMenu = savedStateHandle["fromMenu"]
        if (__fromMenu == null) {
          throw IllegalArgumentException("Argument \"fromMenu\" of type boolean does not support null values")
        }
      } else {
        __fromMenu = false
      }
      val __requestParams : java.io.Serializable?
      if (savedStateHandle.contains("requestParams")) {
        if (Parcelable::class.java.isAssignableFrom(java.io.Serializable::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
          // The value is read as the declared Serializable? type. An absent key leads to null
          // below rather than an exception.
          __requestParams = savedStateHandle["requestParams"]
        } else {
          throw UnsupportedOperationException(java.io.Serializable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __requestParams = null
      }
      return ValidateOfferFragmentArgs(__fromMenu, __requestParams)
    }
  }
}
