/*
 * Holds the three navigation arguments of TosDisclaimerChangedFragment and converts them to and
 * from a Bundle or a SavedStateHandle. Both directions use the same string keys, which must match
 * the keys written by whatever opens this screen. Reading applies one rule set: documentType must
 * be present and non-null, documentTypeNext may be absent or null, and a missing gdprMustAgree
 * becomes false.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class TosDisclaimerChangedFragmentArgs(
  public val documentType: String,
  public val documentTypeNext: String? = null,
  public val gdprMustAgree: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("documentType", this.documentType)
    result.putString("documentTypeNext", this.documentTypeNext)
    result.putBoolean("gdprMustAgree", this.gdprMustAgree)
    return result
  }

  /**
   * Values are set even when null, so a later contains check reports documentTypeNext as present
   * and reads it back as null.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("documentType", this.documentType)
    result.set("documentTypeNext", this.documentTypeNext)
    result.set("gdprMustAgree", this.gdprMustAgree)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TosDisclaimerChangedFragmentArgs {
      // The class loader is set before any read so the Bundle unmarshals its values with this
      // app's classes.
      bundle.classLoader = TosDisclaimerChangedFragmentArgs::class.java.classLoader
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
      // getBoolean cannot return null, so unlike the SavedStateHandle path there is no null check
      // here.
      if (bundle.containsKey("gdprMustAgree")) {
        __gdprMustAgree = bundle.getBoolean("gdprMustAgree")
      } else {
        __gdprMustAgree = false
      }
      return TosDisclaimerChangedFragmentArgs(__documentType, __documentTypeNext, __gdprMustAgree)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TosDisclaimerChangedFragmentArgs {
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
      // This is nullable because the handle can hold an explicit null. That null is rejected below
      // rather than treated as false.
      val __gdprMustAgree : Boolean?
      if (savedStateHandle.contains("gdprMustAgree")) {
        __gdprMustAgree = savedStateHandle["gdprMustAgree"]
        if (__gdprMustAgree == null) {
          throw IllegalArgumentException("Argument \"gdprMustAgree\" of type boolean does not support null values")
        }
      } else {
        __gdprMustAgree = false
      }
      // Once the checks pass, the nullable locals smart-cast to String and Boolean for the
      // constructor.
      return TosDisclaimerChangedFragmentArgs(__documentType, __documentTypeNext, __gdprMustAgree)
    }
  }
}
