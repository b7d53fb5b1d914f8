package co.welravex.justnow.ui.mainscreen.main

/**
 * State shared between the main screen's fragment and its activity.
 */
object DataController {
    /**
     * True from MainFragment.onMapReady until its view is destroyed; the filter drawer unlocks
     * only while it is true.
     */
    var isMapReady = false
}
