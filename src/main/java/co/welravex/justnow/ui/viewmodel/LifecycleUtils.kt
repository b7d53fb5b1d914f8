package co.welravex.justnow.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchAndCollect(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collect { action(it) } }

/**
 * Runs block each time the owner (a fragment's view, or an activity) reaches STARTED; the scope it
 * gets, as receiver and as argument, is cancelled when the owner stops, so collectors started in
 * it only run while the screen is visible.
 */
fun LifecycleOwner.observeOnLifecycle(block: CoroutineScope.(CoroutineScope) -> Unit) {
    val owner = (this as? Fragment)?.viewLifecycleOwner ?: this
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { block(this) }
    }
}

/**
 * Holds a value (a view binding) for the life of the fragment's view: it is cleared when the
 * view is destroyed, so the fragment does not keep the old view alive.
 */
fun <T> viewLifecycle(): ReadWriteProperty<Fragment, T?> =
    object : ReadWriteProperty<Fragment, T?>, DefaultLifecycleObserver {
        private var value: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = value

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            this.value = value
            if (value != null) thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            value = null
        }
    }
