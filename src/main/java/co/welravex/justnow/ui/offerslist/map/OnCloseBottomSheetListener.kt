/*
 * A single-callback contract for asking an implementer to close its bottom sheet.
 */
package co.welravex.justnow.ui.offerslist.map

interface OnCloseBottomSheetListener {
    fun closeBottomSheet()
}
