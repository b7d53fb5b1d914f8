/*
 * Carries the two strings a question screen needs and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "title" and "answer". Both from-functions apply the same checks:
 * an absent key and a key holding null each throw IllegalArgumentException, so every instance
 * holds two non-null strings. The to-functions write the same keys, so a round trip through either
 * pair gives back an equal object.
 */
package co.welravex.justnow.ui.about.faq

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuestionFragmentArgs(
  val title: String,
  val answer: String
) : NavArgs {
  /**
   * Fills a new Bundle, so changing the returned bundle does not affect this object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("answer", this.answer)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("answer", this.answer)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
      // The class loader is set before any read, since reading a Bundle may unparcel its contents
      // with that loader.
      bundle.classLoader = QuestionFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __answer : String?
      if (bundle.containsKey("answer")) {
        __answer = bundle.getString("answer")
        if (__answer == null) {
          throw IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"answer\" is missing and does not have an android:defaultValue")
      }
      // Both values passed the checks above, so smart casts let them through as non-null String.
      return QuestionFragmentArgs(__title, __answer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionFragmentArgs {
      // This follows the same absent-versus-null logic as fromBundle, but no class loader step
      // comes first.
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __answer : String?
      if (savedStateHandle.contains("answer")) {
        __answer = savedStateHandle["answer"]
        if (__answer == null) {
          throw IllegalArgumentException("Argument \"answer\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"answer\" is missing and does not have an android:defaultValue")
      }
      return QuestionFragmentArgs(__title, __answer)
    }
  }
}
