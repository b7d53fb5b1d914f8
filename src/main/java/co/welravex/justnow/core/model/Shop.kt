/*
 * Models a shop three ways at once: Room maps it to rows of table shop, Gson fills it from API
 * JSON through the SerializedName keys, and it travels between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel form one pair that must agree field by field. Because
 * every constructor parameter has a default, Kotlin also provides a no-argument constructor, while
 * createFromParcel uses the positional one.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The display and validation flags are 0 or 1. lat and lng are stored in the latitude and
 * longitude columns that the shop queries read. The flags are nullable and country is not a
 * column because getShopsForClaimedOffers returns shops without them, and Room rejects a result
 * that leaves non-null fields unset. country still travels inside the JSON of Offer.shop and
 * Snapshot.shop.
 */
@Entity(tableName = "shop")
data class Shop(
    @PrimaryKey
    var id: Int = 0,
    var name: String = "",
    var address: String? = null,
    @SerializedName("address_line_1") var addressLine1: String? = null,
    @SerializedName("address_line_2") var addressLine2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zip: String? = null,
    @SerializedName("google_places_id") var googlePlacesId: String? = null,
    @field:ColumnInfo(name = "latitude") var lat: Double = 0.0,
    @field:ColumnInfo(name = "longitude") var lng: Double = 0.0,
    @SerializedName("contact_details") var contactDetails: String? = null,
    @SerializedName("logo_url") var logoUrl: String? = null,
    @SerializedName("created_date") var createdDate: String? = null,
    @SerializedName("bank_details") var bankDetails: String? = null,
    @SerializedName("qr_codes") var qrCodes: ArrayList<QRCode>? = null,
    @SerializedName("country_id") var countryId: Int? = 0,
    @SerializedName("display_offer_code") var displayOfferCode: Int? = 0,
    @SerializedName("display_discount") var displayDiscount: Int? = 0,
    @SerializedName("display_expiration_date") var displayExpirationDate: Int? = 0,
    @SerializedName("display_units") var displayUnits: Int? = 0,
    @SerializedName("requires_validation") var requiresValidation: Int? = 0,
    @SerializedName("allow_no_price") var allowNoPrice: Int? = 0,
    @SerializedName("allow_no_offer_code") var allowNoOfferCode: Int? = 0,
    @Ignore var country: Country = Country()
) : Parcelable {
    companion object {

        /**
         * JvmField exposes CREATOR as a plain public static field of Shop, which is where the
         * Parcelable mechanism looks for it; without it, the creator would sit behind the
         * companion object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            // readParcelable with only a class loader is deprecated on newer API levels, and the
            // suppression keeps that call as it is.
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): Shop {
                // Reads follow the write order in writeToParcel exactly. The flags go through
                // writeValue, so a null flag stays null.
                val intLoader = Int::class.java.classLoader
                // Arguments are positional, so they must line up with the constructor order. For
                // example, the three Strings after name land in address, addressLine1 and
                // addressLine2. The !! on name and country holds because writeToParcel writes
                // those non-null properties.
                return Shop(
                        source.readInt(),
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readDouble(),
                        source.readDouble(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.createTypedArrayList(QRCode.CREATOR),
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readValue(intLoader) as Int?,
                        source.readParcelable(Country::class.java.classLoader)!!)
            }

            // Gives the platform a typed array of the requested size, with every slot null.
            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Write order is the contract with createFromParcel. A field added, removed or moved here must
    // change there at the same position, or every later read picks up the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeString(address)
            writeString(addressLine1)
            writeString(addressLine2)
            writeString(city)
            writeString(state)
            writeString(zip)
            writeString(googlePlacesId)
            writeDouble(lat)
            writeDouble(lng)
            writeString(contactDetails)
            writeString(logoUrl)
            writeString(createdDate)
            writeString(bankDetails)
            // writeTypedList records a null list as a marker that createTypedArrayList turns back
            // into null, so a shop without QR codes stays without them rather than gaining an
            // empty list.
            writeTypedList(qrCodes)
            writeValue(countryId)
            writeValue(displayOfferCode)
            writeValue(displayDiscount)
            writeValue(displayExpirationDate)
            writeValue(displayUnits)
            writeValue(requiresValidation)
            writeValue(allowNoPrice)
            writeValue(allowNoOfferCode)
            // country is ignored by Room but still parceled, so a shop passed between screens
            // keeps it, even though a database read leaves it as the default Country().
            writeParcelable(country, flags)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents() = 0
}
