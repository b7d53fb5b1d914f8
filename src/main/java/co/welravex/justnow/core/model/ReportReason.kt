/*
 * Room entity for the table report_reason: one reason text per integer id.
 */
package co.welravex.justnow.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "report_reason")
data class ReportReason(@PrimaryKey var id: Int = 0,
                        var reason: String = "")
