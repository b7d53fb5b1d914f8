/*
 * A category row in the Room table category, keyed by id, that can also be passed between
 * components as a Parcelable. Fields are written as id, name, image and read back in that same
 * order, so both sides must change together.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class Category(@PrimaryKey override var id: Int = 0,
                    override var name: String = "",
                    override var image: String? = null) : ProductType, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name);
        out.writeString(image);
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // name is always written from a non-null String, so the !! holds for parcels made by
            // writeToParcel; image may come back null.
            return Category(parcel.readInt(), parcel.readString()!!, parcel.readString());
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
