/*
 * Collects fixed string keys and integer codes as compile-time constants, so they are inlined
 * where used. Only a key's text matters for matching, and several names differ from their text.
 */
package co.welravex.justnow.core.utils

object Constants {
    /**
     * authorization holds the text token, not its own name.
     */
    const val authorization = "token"
    const val name = "name"
    const val id = "id"
    const val loginPath = "login"
    const val registerPath = "register"
    /**
     * Same text as PASSWORD below, so the two names can be used interchangeably.
     */
    const val password = "password"
    const val search = "search"

    const val SELECTED_CATEGORY = "selected_category"
    /**
     * The names and texts differ here: NEW_VERSION is current_version and NEW_VERSION_URL is
     * new_version_available.
     */
    const val NEW_VERSION = "current_version"
    const val NEW_VERSION_URL = "new_version_available"
    const val RELOAD_MENU = "reload_menu"
    const val TYPE = "type"
    const val ACTION_AFTER_LOGIN = "action_after_login"
    const val ACTION_AFTER_LOGIN_BUNDLE = "action_after_login_bundle"
    /**
     * The text is filtery_types, spelled as written, and anything reading this key must use that
     * exact text.
     */
    const val FILTER_TYPES = "filtery_types"

    const val CONNECTION_TYPE = "connection_type"
    const val OS_TYPE = "os"

    const val FROM_CLAIMED = "from_claimed"

    const val DEVICE_TYPE = "device_type"

    const val OFFERS = "offers"
    const val USER_HAS_LOGGED_OUT = "user_logged_out"
    const val USER_LOGGED_IN = "user_logged_in"
    const val CLAIMED_AFTER_LOGIN = "claimed_after_login"

    const val COUNTRY_CODE = "country_code"

    const val CROWD_OFFER = "crowd_offer"
    const val CROWD_OFFER_BUNDLE = "crowd_offer_bundle"
    const val IS_CROWD_OFFER = "is_crowd_offer"
    const val CROWD_OFFER_ADDED = "crowd_offer_added"
    const val CROWD_OFFER_DELETED = "crowd_offer_deleted"
    const val CROWD_OFFER_ID = "crowd_offer_id"
    const val ASKED_FOR_WRITE_ACCESS = "asked_for_write_access"
    const val ASKED_FOR_LOCATION_ACCESS = "asked_for_location_access"

    const val SOCIAL_TOKEN = "social_token"

    const val LOCATION_SELECTED = "location_selected"
    const val LOCATION_LAT = "location_lat"
    const val LOCATION_LNG = "location_lng"

    const val HAS_DIETARY = "has_dietary"

    //Login
    const val ACCOUNT_TYPE = "account_type"
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val USER_ID = "user_id"
    const val OK = "ok"

    //Validation
    const val VALIDATION = "validation"
    const val VALIDATED_OFFER_IDS = "validated_offer_ids"
    const val VALIDATION_NEEDS_LOCATION = "validation_needs_location"
    /**
     * An integer code placed among the string keys of the validation group.
     */
    const val ON_CLAIM_WARNING = 100001

    // GDPR
    const val GDPR_UPDATED = "gdpr_updated"

    const val MIN_LAT = "min_lat"
    const val MIN_LNG = "min_lng"
    const val MAX_LAT = "max_lat"
    const val MAX_LNG = "max_lng"

    const val RANGE_MIN = "range_min"
    const val RANGE_MAX = "range_max"

    const val REASON_ID = "reason_id"
    /**
     * Camel case, unlike the snake-case texts around it.
     */
    const val OFFER_ID = "offerId"
    const val POSITION = "position"

    const val LOGOUT_USER = "is_logout"

    //Force logout
    const val FORCE_LOGOUT = "co.welravex.justnow.FORCE_LOGOUT"

    /**
     * Distinct codes, listed out of numeric order. REQUEST_PERMISSION is 111 and ON_CLAIM_WARNING
     * is 100001, so none of these integer codes collide.
     */
    const val REQUEST_REPORT_AFTER_LOGIN = 122
    const val REQUEST_SAVED_AFTER_LOGIN = 121
    const val REQUEST_DISLIKE_AFTER_LOGIN = 123
    const val REQUEST_LIKE_AFTER_LOGIN = 124

    const val REQUEST_PERMISSION = 111

    const val BOTTOM_SHEET_PEEK_SCALE: Double = 2.99
    const val DEVICE_WIDTH = "width"
    const val DEVICE_HEIGHT = "height"

    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
}
