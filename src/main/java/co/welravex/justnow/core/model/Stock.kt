/*
 * Holds one stock entry (units, prices, dates, product id and an optional product), filled from
 * JSON through Gson's serialized names and passed between Android components as a Parcelable.
 * writeToParcel and the private parcel constructor must keep the same field order, with an int
 * flag before the product so that a missing product reads back as null. Android uses CREATOR to
 * rebuild instances from a parcel.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Stock(
    var id: Int = 0,
    var units: Int = 0,
    @SerializedName("expiration_date")
    var expirationDate: Date = Date(0L),
    @SerializedName("created_at")
    var createdAt: Date = Date(0L),
    @SerializedName("updated_at")
    var updatedAt: Date = Date(0L),
    var price: Double = 0.0,
    @SerializedName("display_price")
    var displayPrice: Double = 0.0,
    @SerializedName("product_id")
    var productId: Int = 0,

    var product: Product? = null
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; the Date casts hold because all
     * three dates are non-null and are always written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        // a leading 0 marks a missing product, matching writeToParcel
        if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(units)
        parcel.writeSerializable(expirationDate)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeDouble(price)
        parcel.writeDouble(displayPrice)
        parcel.writeInt(productId)
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The product's fields follow the flag inline, and the constructor hands the same
            // parcel straight to Product.CREATOR to read them back.
            product!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Stock> {
            override fun createFromParcel(parcel: Parcel): Stock {
                return Stock(parcel)
            }

            override fun newArray(size: Int): Array<Stock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
