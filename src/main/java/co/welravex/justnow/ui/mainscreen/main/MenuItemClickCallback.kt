/*
 * Adapts a one-argument function so each clicked menu item id is forwarded to the activity's
 * onMenuItemClick.
 */
package co.welravex.justnow.ui.mainscreen.main

internal class MenuItemClickCallback(private val activity: MainActivity) : Function1<Int, Unit> {

  override fun invoke(menuItemId: Int) {
    activity.onMenuItemClick(menuItemId)
  }
}
