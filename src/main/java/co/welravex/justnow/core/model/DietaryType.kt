/*
 * Dietary type stored as a Room row in the dietary_type table keyed by id, which also implements
 * ProductType and Parcelable.
 */
package co.welravex.justnow.core.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "dietary_type")
data class DietaryType(
    @PrimaryKey override var id: Int = 0,
    override var name: String = "",
    override var image: String? = null
) : ProductType, Parcelable
