package co.welravex.justnow.core.model

/**
 * All parameters have defaults, so missing JSON fields keep these values.
 */
data class ReportReason(var id: Int = 0,
                        var reason: String = "")
