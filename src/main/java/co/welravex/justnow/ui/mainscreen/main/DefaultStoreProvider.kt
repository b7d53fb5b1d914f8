/*
 * Function object that returns the activity's ViewModelStore each time it is invoked.
 */
package co.welravex.justnow.ui.mainscreen.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
