/*
 * A parcelable map object whose parcel form carries no fields: writing stores a single int, and
 * reading discards that int and returns a fresh BaseOffer built from defaults. loadItself does
 * nothing unless a subclass overrides it.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable

open class BaseOffer : MapObject(), Parcelable {
    open fun loadItself() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<BaseOffer> {
        override fun createFromParcel(parcel: Parcel): BaseOffer {
            parcel.readInt()
            return BaseOffer()
        }

        override fun newArray(size: Int): Array<BaseOffer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseOffer> = Creator()
    }
}
