/*
 * Offer is a Room entity for the "offer" table and is filled by Gson from server JSON with nested
 * shop, stock and claim data. After deserialization, loadItself flattens that nested data into
 * plain fields: shop id, coordinates, discount type, image URL, discount percentage and claim
 * state. getDistanceFromOffer and getOfferDiscountWithType read those derived fields, so
 * loadItself needs to run first. The display helpers turn the offer's end date, distance and
 * discount into text. Parceling, equals and hashCode all work on the constructor fields in one
 * fixed order.
 */
package co.welravex.justnow.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.MapUtils
import co.welravex.justnow.core.utils.roundToTwoDecimalPlaces
import co.welravex.justnow.core.utils.roundUp
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The constructor parameters are the stored columns. The Date(0) defaults mean "no date":
 * getDiffTime reports an endDate at epoch 0 as expired.
 */
@Entity(tableName = "offer")
data class Offer (@PrimaryKey var id: Int = 0,
    var name: String = "",
    var active: Int = 0,
    @SerializedName("price") var oldPrice: Double = 0.0,
    @SerializedName("discounted_price") var newPrice:Double = 0.0,
    @SerializedName("offer_modifier") var discount:Double = 0.0,
    @Expose(serialize = false, deserialize = false) var geoLocation: String? = null,
    var shop: Shop = Shop(),
    @SerializedName("shop_id") var shopId: Int = 0,
    var stock: Stock = Stock(),
    @SerializedName("offer_type_id") var offerTypeId:Int = 0,
    var discountType: String = "",
    @Expose(serialize = false, deserialize = false) var urlImage: String? = null,
    @SerializedName("code") var barcode:String? = null,
    @Expose(serialize = false, deserialize = false) var isClaimed:Boolean = false,
    @Expose(serialize = false, deserialize = false) var validated:Int = 0,
    var description:String? = null,
    @field:SerializedName("end_date") var endDate:Date = Date(0),
    @Expose(serialize = false, deserialize = false) var claimedAt:Date = Date(0),
    var discountPercentage:Double = 0.0
): BaseOffer(), Parcelable {
    /**
     * Room does not store this field. It holds the raw JSON value, which loadItself reads as a
     * Boolean, as a LinkedTreeMap (a JSON object), or as null.
     */
    @Ignore
    @SerializedName("claimed_by_user")
    var claimedByUser: Any? = null

    /**
     * Stored for OfferDao.getShopsForClaimedOffers, which keeps offers whose status is 'accepted'
     * or 'pending'. Like claimedByUser it is outside the constructor, so equals, hashCode, copy and
     * the parcel skip it.
     */
    var status: String? = null

    /**
     * Copies the constructor fields plus claimedByUser and the coordinates; status is not copied.
     * The shop and stock objects are passed by reference, so the copy and the original share them.
     */
    constructor(other: Offer): this(
        other.id,
        other.name,
        other.active,
        other.oldPrice,
        other.newPrice,
        other.discount,
        other.geoLocation,
        other.shop,
        other.shopId,
        other.stock,
        other.offerTypeId,
        other.discountType,
        other.urlImage,
        other.barcode,
        other.isClaimed,
        other.validated,
        other.description,
        other.endDate,
        other.claimedAt,
        other.discountPercentage
    ) {
        claimedByUser = other.claimedByUser
        latitude = other.latitude
        longitude = other.longitude
    }

    /**
     * Shows only the largest unit, with each unit truncated. For example, 90 minutes gives days 0
     * and hours 1, leaving 30 minutes, so the text is "1 <h_> 30 <m_> ". 26 hours gives "1 <d_> "
     * and drops the hours. An offer whose active is not 1 always returns the expired text,
     * whatever time remains.
     */
    private fun getDurationBreakdown(context: Context, millis: Long): String {
        //Negative remaining time or inactive offer counts as expired
        if(millis < 0 || active != 1) {
            return context.getString(R.string.expired)
        }

        var remaining = millis
        val days = TimeUnit.MILLISECONDS.toDays(remaining)

        val sb = StringBuilder(64)

        if(days < 1) {
            val hours = TimeUnit.MILLISECONDS.toHours(remaining)
            if(hours < 1) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
                sb.append(minutes)
                sb.append(" ")
                sb.append(context.getString(R.string.m_))
                sb.append(" ")
            } else {
                remaining -= TimeUnit.HOURS.toMillis(hours)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
                sb.append(hours)
                if (hours == 1L) {
                    sb.append(" ")
                    sb.append(context.getString(R.string.h_))
                } else {
                    sb.append(" ")
                    sb.append(context.getString(R.string.h_))
                }
                if(minutes > 0) {
                    sb.append(" ")
                    sb.append(minutes)
                    sb.append(" ")
                    sb.append(context.getString(R.string.m_))
                    sb.append(" ")
                }
            }
        } else {
            sb.append(days)
            sb.append(" ")
            if (days == 1L) {
                sb.append(context.getString(R.string.d_))
            } else {
                sb.append(context.getString(R.string.d_))
            }
            sb.append(" ")
        }

        return sb.toString()
    }

    /**
     * Stores the formatted text in geoLocation as a side effect. Because geoLocation is part of
     * equals and hashCode, calling this changes both. A null location yields " ~ km". Otherwise
     * the distance is measured from the coordinates that loadItself copies from the shop.
     */
    fun getDistanceFromOffer(userLocation: LatLng?): String {
        geoLocation = userLocation?.let {
            val distance =
                MapUtils.distanceBetweenTwoPoints(LatLng(latitude, longitude), it)
            when {
                // Above 10000 the km value goes through roundUp, between 1000 and 10000 it is
                // rounded to two decimals, and 1000 or less is printed unchanged with " m".
                distance > 10000 -> "${(distance / 1000.0).roundUp()} km"
                distance > 1000 -> "${(distance / 1000.0).roundToTwoDecimalPlaces()} km"
                else -> "$distance m"
            }
        } ?: " ~ km"
        return geoLocation!!
    }

    /**
     * Measured against the device clock. An endDate at or before epoch 0 returns the expired text
     * at once. Any other date passes the remaining milliseconds on, and a negative result is also
     * reported as expired.
     */
    fun getDiffTime(context: Context): String {
        val currentDate = Date().time
        val diff: Long = if (endDate.time > 0)
            (endDate.time - currentDate)
        else
            return context.getString(R.string.expired)

        return getDurationBreakdown(context, diff)
    }

    /**
     * Maps offerTypeId 1 to "%" and 2 to "-". Every other id, including 0, gives "", which
     * getOfferDiscountWithType then prints with no prefix.
     */
    private fun setDiscountTypeFromJson(discountOfferId: Int) {
        when (discountOfferId) {
            1 -> discountType = "%"
            2 -> discountType = "-"
            else -> discountType = ""
        }
    }

    /**
     * With discountPercentage 25.0, type "%" gives "- " plus the rounded value plus "%", type "-"
     * gives "-" directly followed by the value, and type "" gives the value alone.
     */
    fun getOfferDiscountWithType(): String {
        val percentage: String = discountPercentage.roundToTwoDecimalPlaces()
        return if(discountType == "%") "- $percentage%" else "${discountType}$percentage"
    }


    /**
     * The discount percentage is derived from stock.displayPrice. For example, displayPrice 20.0
     * and newPrice 15.0 give (5/20)*100 = 25, stored as 25.0. A displayPrice of 0.0 falls back to
     * the server's discount value, which avoids dividing by zero. The claim fields are only set
     * when the claim value is a map; otherwise validated and claimedAt keep their current values.
     */
    override fun loadItself() {
//        converting shop, stock and claimedUser objects to its fields
        shopId = shop.id
        latitude = shop.lat
        longitude = shop.lng
        setDiscountTypeFromJson(offerTypeId)
        // Stays null when the stock has no product.
        urlImage = stock.product?.urlImage

//        calculating discount percentage
        if(stock.displayPrice == 0.0) discountPercentage = discount
        else discountPercentage =  (((stock.displayPrice - newPrice) / stock.displayPrice) * 100).roundToInt().toDouble()

        // A Boolean claim value is used as is. Any other non-null value, such as a JSON object,
        // counts as claimed, and null counts as not claimed.
        isClaimed = if(claimedByUser is Boolean)
                        (claimedByUser as Boolean? ?: false)
                    else claimedByUser != null

        if(isClaimed) {
            // Only the object form carries validated_at and created_at. validated becomes 1 when
            // validated_at is present and non-null.
            if(claimedByUser is LinkedTreeMap<*, *>) {
                val lt = claimedByUser as LinkedTreeMap<*, *>
                validated = if (lt["validated_at"] == null) 0 else 1

                // A new formatter is built on each call. The pattern has no zone, so the zone must
                // be set before parsing.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                //Server dates are in UTC
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                // A missing key leaves claimedAt unchanged. A key holding null turns into the
                // string "null", whose parse fails, so claimedAt also stays unchanged apart from
                // the printed stack trace.
                if(lt.containsKey("created_at")) {
                    try {
                        claimedAt = dateFormat.parse(lt["created_at"].toString()) ?: Date(0)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Compares only the constructor fields, leaving out claimedByUser, status and the coordinates.
     * Doubles use compareTo, so NaN equals NaN while 0.0 and -0.0 differ, which matches
     * Double.hashCode in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Offer) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (active != other.active) {
            return false
        }
        if (oldPrice.compareTo(other.oldPrice) != 0) {
            return false
        }
        if (newPrice.compareTo(other.newPrice) != 0) {
            return false
        }
        if (discount.compareTo(other.discount) != 0) {
            return false
        }
        if (geoLocation != other.geoLocation) {
            return false
        }
        if (shop != other.shop) {
            return false
        }
        if (shopId != other.shopId) {
            return false
        }
        if (stock != other.stock) {
            return false
        }
        if (offerTypeId != other.offerTypeId) {
            return false
        }
        if (discountType != other.discountType) {
            return false
        }
        if (urlImage != other.urlImage) {
            return false
        }
        if (barcode != other.barcode) {
            return false
        }
        if (isClaimed != other.isClaimed) {
            return false
        }
        if (validated != other.validated) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (endDate != other.endDate) {
            return false
        }
        if (claimedAt != other.claimedAt) {
            return false
        }
        if (discountPercentage.compareTo(other.discountPercentage) != 0) {
            return false
        }

        return true
    }

    /**
     * Uses exactly the fields equals compares, so equal offers hash alike. Changing geoLocation,
     * for example through getDistanceFromOffer, changes the hash of an offer already held in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + active
        result = 31 * result + oldPrice.hashCode()
        result = 31 * result + newPrice.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + (geoLocation?.hashCode() ?: 0)
        result = 31 * result + shop.hashCode()
        result = 31 * result + shopId
        result = 31 * result + stock.hashCode()
        result = 31 * result + offerTypeId
        result = 31 * result + discountType.hashCode()
        result = 31 * result + (urlImage?.hashCode() ?: 0)
        result = 31 * result + (barcode?.hashCode() ?: 0)
        result = 31 * result + (if (isClaimed) 1 else 0)
        result = 31 * result + validated
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + endDate.hashCode()
        result = 31 * result + claimedAt.hashCode()
        result = 31 * result + discountPercentage.hashCode()

        return result
    }

    /**
     * Lists the constructor fields only.
     */
    override fun toString(): String {
        return "Offer(id=${id}, " +
        "name=${name}, " +
        "active=${active}, " +
        "oldPrice=${oldPrice}, " +
        "newPrice=${newPrice}, " +
        "discount=${discount}, " +
        "geoLocation=${geoLocation}, " +
        "shop=${shop}, " +
        "shopId=${shopId}, " +
        "stock=${stock}, " +
        "offerTypeId=${offerTypeId}, " +
        "discountType=${discountType}, " +
        "urlImage=${urlImage}, " +
        "barcode=${barcode}, " +
        "isClaimed=${isClaimed}, " +
        "validated=${validated}, " +
        "description=${description}, " +
        "endDate=${endDate}, " +
        "claimedAt=${claimedAt}, " +
        "discountPercentage=${discountPercentage})"
    }

    /**
     * Write order must match the read order in Creator.createFromParcel exactly. Shop and stock
     * are written inline and read back with their own CREATORs. claimedByUser, status and the
     * coordinates are not written, so a copy built from the parcel does not get them here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(active)
        parcel.writeDouble(oldPrice)
        parcel.writeDouble(newPrice)
        parcel.writeDouble(discount)
        parcel.writeString(geoLocation)
        shop.writeToParcel(parcel, flags)
        parcel.writeInt(shopId)
        stock.writeToParcel(parcel, flags)
        parcel.writeInt(offerTypeId)
        parcel.writeString(discountType)
        parcel.writeString(urlImage)
        parcel.writeString(barcode)
        parcel.writeInt(if (isClaimed) 1 else 0)
        parcel.writeInt(validated)
        parcel.writeString(description)
        parcel.writeSerializable(endDate)
        parcel.writeSerializable(claimedAt)
        parcel.writeDouble(discountPercentage)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * name and discountType are read with !! because they are non-null fields written as strings.
     * Both dates come back through readSerializable and are cast to Date.
     */
    class Creator : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                Shop.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Stock.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = Creator()
    }

}
