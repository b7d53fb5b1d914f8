/*
 * A shared no-argument function object whose every call returns false.
 */
package co.welravex.justnow.ui.mainscreen.main

internal object AppBarDefaultFalse: Function0<Boolean> {

  override fun invoke(): Boolean = false
}
