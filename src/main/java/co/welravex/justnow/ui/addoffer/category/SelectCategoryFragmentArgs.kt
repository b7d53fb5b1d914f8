/*
 * Carries one required integer, selectedCategoryId, into the category screen and back out of a
 * Bundle or SavedStateHandle. toBundle and toSavedStateHandle store it under the key
 * "selectedCategoryId", and fromBundle and fromSavedStateHandle read that same key, so a rename
 * must touch all four. The readers have no default: a missing key, or a null in the handle, throws
 * IllegalArgumentException.
 */
package co.welravex.justnow.ui.addoffer.category

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectCategoryFragmentArgs(
  val selectedCategoryId: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("selectedCategoryId", this.selectedCategoryId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedCategoryId", this.selectedCategoryId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectCategoryFragmentArgs {
      bundle.setClassLoader(SelectCategoryFragmentArgs::class.java.classLoader)
      val __selectedCategoryId : Int
      // containsKey is checked first because getInt returns 0 for an absent key, which would hide
      // a missing argument.
      if (bundle.containsKey("selectedCategoryId")) {
        __selectedCategoryId = bundle.getInt("selectedCategoryId")
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategoryId\" is missing and does not have an android:defaultValue")
      }
      return SelectCategoryFragmentArgs(__selectedCategoryId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectCategoryFragmentArgs {
      val __selectedCategoryId : Int?
      if (savedStateHandle.contains("selectedCategoryId")) {
        __selectedCategoryId = savedStateHandle["selectedCategoryId"]
        // contains is true even when the key holds null, so a handle set to null under this key
        // passes the first check and fails here.
        if (__selectedCategoryId == null) {
          throw IllegalArgumentException("Argument \"selectedCategoryId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedCategoryId\" is missing and does not have an android:defaultValue")
      }
      return SelectCategoryFragmentArgs(__selectedCategoryId)
    }
  }
}
