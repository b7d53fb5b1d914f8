/*
 * Six plain constants with no fields, from TUTORIAL through CONTACT_US.
 */
package co.welravex.justnow.core.utils

enum class AboutValue {
    TUTORIAL,
    FAQ,
    GDPR,
    DISCLAIMER,
    TERMS_OF_SERVICE,
    CONTACT_US
}
