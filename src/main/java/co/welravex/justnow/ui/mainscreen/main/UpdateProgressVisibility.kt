/*
 * Shows or removes the progress bar; GONE also frees its layout space.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.view.View

fun MainFragment.updateProgressVisibility(visible: Boolean) {
    this.binding?.progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
}
