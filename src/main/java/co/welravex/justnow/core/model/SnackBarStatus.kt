package co.welravex.justnow.core.model

/**
 * What the snack bar shows: message, an action label, and whether to show or hide it.
 */
data class SnackBarStatus(
    val message: String = "",
    val action: String = "",
    val show: Boolean = false
)
