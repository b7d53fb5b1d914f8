/*
 * Lazily yields the hosting activity's ViewModel store, so ViewModels obtained through it are
 * scoped to the activity.
 */
package co.welravex.justnow.ui.mainscreen.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
