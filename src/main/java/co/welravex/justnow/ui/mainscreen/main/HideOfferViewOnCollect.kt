/*
 * Hides the offer view through MainActivityController, using the fragment's context, map helper
 * and bottom sheet behavior.
 */
package co.welravex.justnow.ui.mainscreen.main

fun MainFragment.hideOfferViewOnCollect() {
    MainActivityController.hideOfferView(this.requireContext(), this.mapHelper, this.bottomSheetBehavior)
}
