/*
 * Single-method callback; implementers receive onLogout, and callers decide when to invoke it.
 */
package co.welravex.justnow.ui.user.login

interface LogoutListener {
    fun onLogout()
}
