package co.welravex.justnow.core.response

/**
 * Reply to reset-password; only status and message are sent back.
 */
class ResponseResetPassword : RequestResponse()
