/*
 * Refreshes the map by delegating to refreshMap; nothing else happens here.
 */
package co.welravex.justnow.ui.mainscreen.main

fun MainFragment.refreshMapOnCollect() {
    this.refreshMap()
}
