/*
 * Removes whatever fragment sits in the bottomSheet container once the sheet reports the hidden
 * state; every other state is ignored.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun MainFragment.removeBottomSheetFragment(state: Int) {
    if (state == BottomSheetBehavior.STATE_HIDDEN) {
        val bottomSheetFragment = this.childFragmentManager.findFragmentById(R.id.bottomSheet)
        // An empty container means there is nothing to remove.
        if (bottomSheetFragment != null) {
            // commit() schedules the removal rather than running it at once.
            this.childFragmentManager.beginTransaction().remove(bottomSheetFragment).commit()
        }
    }
}
