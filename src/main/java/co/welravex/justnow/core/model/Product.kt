/*
 * Carries one shop product between Android components as a Parcelable. Gson fills it from JSON
 * using the snake_case names in @SerializedName. writeToParcel writes the eleven fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so adding, removing
 * or reordering a field means changing both together. Dates travel as Serializable values, and the
 * nullable companyId travels as a presence flag plus its value.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Product(var id : Int = 0,
                   var name: String = "",
                   @SerializedName("category_id")
                   var categoryId: Int = 0,
                   var barcode: String = "",
                   var price: String = "",
                   @SerializedName("image")
                   var urlImage: String? = null,
                   @SerializedName("description")
                   var shortDescription: String? = null,
                   @SerializedName("shop_id")
                   var shopId: Int = 0,
                   @SerializedName("created_at")
                   var createdAt: Date = Date(0),
                   @SerializedName("updated_at")
                   var updatedAt: Date = Date(0),
                   @SerializedName("company_id")
                   var companyId: Int? = null) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product {
                // name, barcode and price are non-null properties, so writeToParcel never writes
                // null for them and the !! reads hold for its parcels; urlImage and
                // shortDescription are read back possibly null.
                return Product(
                        source.readInt(),
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readSerializable() as Date,
                        source.readSerializable() as Date,
                        if (source.readInt() == 0) null else source.readInt())

            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }



    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeInt(categoryId)
            writeString(barcode)
            writeString(price)
            writeString(urlImage)
            writeString(shortDescription)
            writeInt(shopId)
            writeSerializable(createdAt)
            writeSerializable(updatedAt)
            // presence flag followed by the value, or a single 0 when absent
            writeInt(if (companyId != null){
                // This inner call runs before the outer writeInt, so companyId 7 is written as 1
                // then 7, which matches the reader's flag check.
                writeInt(1)
                companyId!!
            } else 0)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
}
