/*
 * Immutable menu entry that pairs an id and a title with an integer resource id.
 */
package co.welravex.justnow.core.model

data class MenuOption(val id: Int, val title: String, val resId: Int)
