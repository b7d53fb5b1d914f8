/*
 * Lazily yields the default ViewModel factory of the activity that hosts the given fragment.
 */
package co.welravex.justnow.ui.mainscreen.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws if the fragment is not attached, so invoke only after attach.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
