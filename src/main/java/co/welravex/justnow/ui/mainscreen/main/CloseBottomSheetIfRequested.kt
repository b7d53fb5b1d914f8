/*
 * Closes MainFragment's bottom sheet on every call; no request check is made here.
 */
package co.welravex.justnow.ui.mainscreen.main

fun MainFragment.closeBottomSheetIfRequested() {
    this.closeBottomSheet()
}
