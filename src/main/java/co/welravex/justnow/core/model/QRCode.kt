/*
 * Holds a shop QR code as a row of the Room table qr_code, keyed by id, and passes it between
 * components as a Parcelable. Gson reads it from the qrcode and shop_id JSON names.
 * needsValidation and validatedAt carry @Expose with serialize and deserialize off, which keeps
 * them out of JSON only when Gson is set to honour @Expose. writeToParcel and createFromParcel
 * must keep the same five-field order.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(tableName = "qr_code")
data class QRCode(@PrimaryKey var id : Int = 0,
                  @SerializedName("qrcode")
                  var qrCode: String = "",
                  @SerializedName("shop_id")
                  var shopId: Int = 0,
                  @Expose(serialize = false, deserialize = false)
                  var needsValidation : Boolean = false,
                  @Expose(serialize = false, deserialize = false)
                  var validatedAt: Date = Date(0)) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QRCode> = object : Parcelable.Creator<QRCode> {
            override fun createFromParcel(source: Parcel): QRCode {
                return QRCode(
                        source.readInt(),
                        source.readString()!!,
                        source.readInt(),
                        source.readInt() != 0,
                        source.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<QRCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(qrCode)
            writeInt(shopId)
            // The boolean travels as an int, and the reader treats any nonzero value as true.
            writeInt(if (needsValidation) 1 else 0)
            writeSerializable(validatedAt)
        }
    }

    override fun describeContents() = 0
}
