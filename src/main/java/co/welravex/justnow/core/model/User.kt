/*
 * Stores a user as a row of the Room table user, with a Gson name for the request token. The
 * password column passes through PasswordEncryptionTypeConverter, the logged-in and super-user
 * flags are Int columns under renamed names, and latLng is left out of the table.
 */
package co.welravex.justnow.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import co.welravex.justnow.core.typeConverters.PasswordEncryptionTypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user")
data class User(
    @PrimaryKey
    var id: Int = 0,
    var name: String = "",
    var email: String = "",
    // The BLOB affinity makes Room use the converter instead of storing the String as it is.
    @field:TypeConverters(PasswordEncryptionTypeConverter::class)
    @field:ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    var password: String = "",
    var token: String = "",

    @SerializedName("request_token")
    var requestToken: String = "",

    var type: String = "",
    @field:ColumnInfo(name = "isLoggedIn")
    var loggedIn: Int = 0,
    @field:ColumnInfo(name = "isSuperUser")
    var superUser: Int = 0,

    @Ignore
    var latLng: LatLng? = null
)
