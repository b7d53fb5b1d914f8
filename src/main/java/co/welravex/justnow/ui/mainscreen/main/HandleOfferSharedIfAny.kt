/*
 * Opens any shared offer by forwarding to openOfferSharedIfAny, adding no logic.
 */
package co.welravex.justnow.ui.mainscreen.main

fun MainFragment.handleOfferSharedIfAny() {
    this.openOfferSharedIfAny()
}
