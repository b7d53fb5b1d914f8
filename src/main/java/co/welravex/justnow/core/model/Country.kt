/*
 * Stores a country with its currency as a Room row, made Parcelable through the parcelize plugin.
 */
package co.welravex.justnow.core.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "country")
data class Country(
        @PrimaryKey var id: Int = 0,
        var name: String = "",
        var currency: Currency = Currency()
) : Parcelable
