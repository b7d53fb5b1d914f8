/*
 * Carries MainFragment's optional notificationId argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key notificationId.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
        val notificationId: String? = null
) : NavArgs {
    fun toBundle() : Bundle = Bundle().apply {
        putString("notificationId", notificationId)
    }

    fun toSavedStateHandle() : SavedStateHandle = SavedStateHandle().apply {
        set("notificationId", notificationId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : MainFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal its contents with
            // this app's classes.
            bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
            return MainFragmentArgs(
                    if (bundle.containsKey("notificationId")) bundle.getString("notificationId") else null
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : MainFragmentArgs {
            return MainFragmentArgs(
                             if (savedStateHandle.contains("notificationId")) savedStateHandle.get<String?>("notificationId") else null
            )
        }
    }
}
