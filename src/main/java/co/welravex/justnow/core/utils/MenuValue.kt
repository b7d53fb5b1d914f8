/*
 * Lists the menu entries, each as a named value.
 */
package co.welravex.justnow.core.utils

enum class MenuValue {
    MAP,
    DEALS,
    CLAIMED_OFFERS,
    VALIDATE,
    ORDERS,
    NOTIFICATIONS,
    ACCOUNT,
    ABOUT,
    LOGIN,
    LOGOUT
}
