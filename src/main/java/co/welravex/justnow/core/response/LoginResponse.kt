package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.User

/**
 * Reply to login and register. token is null when the login failed or the terms in confirm still
 * need the user's consent.
 */
class LoginResponse : RequestResponseLinkedTreeMap() {
    var token: String? = null
    var confirm: List<String>? = null
    var user: User? = null
}
