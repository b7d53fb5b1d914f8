/*
 * Drawer toggle tied to the activity's toolbar with open and close descriptions, which hides the
 * soft keyboard whenever the drawer starts settling.
 */
package co.welravex.justnow.ui.mainscreen.main

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout

import co.welravex.justnow.R
import co.welravex.justnow.ui.views.UIUtils

import com.google.android.material.appbar.MaterialToolbar

open class MainDrawerToggle(
    private val activity: MainActivity,
    layout: DrawerLayout,
    toolbar: MaterialToolbar
) : ActionBarDrawerToggle(
    activity,
    layout,
    toolbar,
    R.string.open_menu_description,
    R.string.close_menu_description
) {
    /**
     * super is not called. STATE_SETTLING is reported as the drawer moves toward either the open
     * or the closed position.
     */
    override fun onDrawerStateChanged(newState: Int) {
        if (newState == DrawerLayout.STATE_SETTLING) {
            UIUtils.hideSoftKeyboard(activity.binding.actionBar.toolbar)
        }
    }
}
