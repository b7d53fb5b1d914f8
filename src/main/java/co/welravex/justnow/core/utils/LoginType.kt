/*
 * Lists the login methods; nameLowerCase turns GOOGLE into "google".
 */
package co.welravex.justnow.core.utils

enum class LoginType {
    EMAIL,
    GOOGLE,
    FACEBOOK;

    fun nameLowerCase(): String {
        return name.lowercase()
    }

}
