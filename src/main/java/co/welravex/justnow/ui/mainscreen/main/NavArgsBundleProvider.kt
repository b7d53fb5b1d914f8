/*
 * Lazily yields a fragment's arguments bundle. If no arguments were set, it throws
 * IllegalStateException naming the fragment.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundleProvider(private val fragment: Fragment) : Function0<Bundle> {
    override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
        "Fragment ${fragment} has null arguments"
    )
}
