/*
 * Reply holding the settings object read from the settings key.
 */
package co.welravex.justnow.core.response

import co.welravex.justnow.core.model.Settings

class ResponseSettings : RequestResponse() {
    var settings: Settings? = null
}
