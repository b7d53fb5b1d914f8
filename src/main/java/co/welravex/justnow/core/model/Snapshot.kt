/*
 * Snapshot is a Room table row and Gson model that flattens an offer, its stock and its product
 * into one record, with the shop kept as a nested Shop. A Snapshot is filled in one of three ways:
 * Gson deserialization followed by loadItself, which derives the computed fields;
 * loadSnapshotData, which copies from an Offer; or Creator, which reads from a Parcel. toOffer
 * goes the other way and rebuilds the nested Offer, Stock and Product graph. writeToParcel and
 * createFromParcel depend on each other, so both must keep the same field order.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

@Entity(tableName = "snapshot")
data class Snapshot(
    @PrimaryKey var id: Int = 0,
    @SerializedName("offer_id") var offerId: Int = 0,
    // offer details
    var name: String = "",

    var active: Int = 0,
    @SerializedName("price") var oldPrice: Double = 0.toDouble(),



    @SerializedName("discounted_price") var newPrice: Double = 0.toDouble(),
    @SerializedName("offer_modifier") var discount: Double = 0.toDouble(),
    @Expose(serialize = false, deserialize = false) var geoLocation: String? = null,
    @SerializedName("shop_id") var shopId: Int = 0,
    @SerializedName("offer_type_id") var offerTypeId: Int = 0,
    var discountType: String = "",
    @SerializedName("code") var offerCode: String? = null,
    @Expose(deserialize = false, serialize = false) var isClaimed: Boolean = false,
    @Expose(deserialize = false, serialize = false) var validated: Int = 0,
    var description: String? = null,
    @SerializedName("start_date") var startDate: Date = Date(0),
    @SerializedName("end_date") var endDate: Date = Date(0),
    @SerializedName("activated_at") var activatedAt: Date = Date(0),
    @Expose(deserialize = false, serialize = false) var claimedAt: Date = Date(0),
    var discountPercentage: Double = 0.toDouble(),

    // stock details
    @SerializedName("stock_units") var stockUnits: Int = 0,
    @SerializedName("expiration_date") var expirationDate: Date = Date(0),
    @SerializedName("display_price") var displayPrice: Double = 0.toDouble(),
    @SerializedName("product_id") var productId: Int = 0,

    // product details
    @SerializedName("product_name") var productName: String = "",
    @SerializedName("product_category_id") var productCategoryId: Int = 0,
    @SerializedName("product_barcode") var productBarcode: String = "",
    @SerializedName("image") var urlImage: String? = null,
    @SerializedName("product_description") var productDescription: String? = null,
    @SerializedName("product_company_id") var productCompanyId: Int? = null,

    // shop
    var shop: Shop = Shop()
) : MapObject(), Parcelable {

    // Marked @Ignore, so Room does not store this field. When Gson fills it as Any, it holds
    // whatever the JSON had: a Boolean, null, or a LinkedTreeMap for a JSON object. loadItself
    // turns that value into isClaimed, validated and claimedAt.
    @Ignore @SerializedName("claimed_by_user") var claimedByUser: Any? = null

    // Maps the offer type id to the symbol shown next to the discount
    private fun setDiscountTypeFromJson(typeId: Int) {
        // Any type id other than 1, 2 or 3 leaves discountType as it was.
        when (typeId) {
            1 -> discountType = "%"
            2 -> discountType = "-"
            3 -> discountType = ""
        }
    }

    // Call this after Gson has filled the fields, because it derives discountType,
    // discountPercentage and the claim state from the raw JSON values. It also fills in a zero
    // shop id, latitude or longitude from shop.
    fun loadItself() {
        this.setDiscountTypeFromJson(this.offerTypeId)

        // A zero displayPrice would divide by zero, and a "%" type already holds a percentage in
        // discount, so both cases copy discount as it is. Otherwise the result is a whole percent:
        // displayPrice 3 and newPrice 2 give 33.33, stored as 33.0.
        if ( this.displayPrice != 0.0 && discountType != "%") {
            this.discountPercentage =
                    ((this.displayPrice - this.newPrice) / this.displayPrice * 100).roundToLong()
                            .toDouble()
        } else {
            this.discountPercentage = this.discount
        }

        // A Boolean is used as it is and null means not claimed. Any other value, such as a JSON
        // object, counts as claimed.
        isClaimed = when(claimedByUser){
            is Boolean -> claimedByUser as Boolean
            null -> false
            else -> true
        }

        if (isClaimed){
            // Only the object form carries validated_at and created_at. A claim that arrives as
            // the Boolean true keeps the current validated and claimedAt values.
            if (claimedByUser is LinkedTreeMap<*, *>) {

                val ltm = claimedByUser as LinkedTreeMap<*, *>

                validated = if (ltm["validated_at"] != null) 1 else 0
                // created_at is read as UTC in this exact pattern. A value in any other layout
                // throws ParseException, and claimedAt then keeps its previous value.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                if (ltm.containsKey("created_at")) {
                    try {
                        // toString turns a null entry into the text "null", which fails to parse
                        // and lands in the catch.
                        val claimedAtDate = format.parse(ltm["created_at"].toString())
                        if (claimedAtDate != null) claimedAt = claimedAtDate else claimedAt = Date(0)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                }
            }

        }

        // A zero here counts as missing, so the value falls back to the matching field from shop.
        if (shopId == 0) {
            shopId = shop.id
        }
        if (latitude == 0.0) {
            latitude = shop.lat
        }
        if (longitude == 0.0) {
            longitude = shop.lng
        }
    }

    // Copies an Offer field by field into this flat form. It leaves id, startDate, activatedAt,
    // geoLocation and shop unchanged. When the stock has no product, the product fields keep their
    // current values.
    fun loadSnapshotData(offer: Offer){
        this.offerId = offer.id


        // offer details
        this.name = offer.name
        this.active = offer.active
        this.oldPrice = offer.oldPrice
        this.newPrice = offer.newPrice
        this.discount = offer.discount
        this.shopId = offer.shopId
        this.offerTypeId = offer.offerTypeId
        this.discountType = offer.discountType
        this.offerCode = offer.barcode
        this.isClaimed = offer.isClaimed
        this.validated = offer.validated
        this.description = offer.description
        this.claimedAt = offer.claimedAt
        this.discountPercentage = offer.discountPercentage
        this.claimedByUser = offer.claimedByUser

        // stock details
        val stock = offer.stock
        this.stockUnits = stock.units
        this.expirationDate = stock.expirationDate
        this.displayPrice = stock.displayPrice
        this.productId = stock.productId

        // product details
        val product = stock.product
        if (product != null) {
            this.productName = product.name
            this.productCategoryId = product.categoryId
            this.productBarcode = product.barcode
            this.urlImage = product.urlImage
            this.productDescription = product.shortDescription
            this.productCompanyId = product.companyId
        }



    }


    // Builds a new Offer graph from the flat fields. The product id is taken from productId, and
    // the offer's coordinates come from shop rather than from this object's own latitude and
    // longitude.
    fun toOffer(): Offer{

        val offer = Offer()

        offer.id = offerId

        // offer details
        offer.name = name
        offer.active = active
        offer.oldPrice = oldPrice
        offer.newPrice = newPrice
        offer.discount = discount
        offer.shopId = shopId
        offer.offerTypeId = offerTypeId
        offer.discountType = discountType
        offer.barcode = offerCode
        offer.isClaimed = isClaimed
        offer.validated = validated
        offer.description = description
        offer.endDate = endDate
        offer.claimedAt = claimedAt
        offer.discountPercentage = discountPercentage
        offer.claimedByUser = claimedByUser

        offer.latitude = shop.lat
        offer.longitude = shop.lng
        offer.urlImage = urlImage
        offer.shop = shop

        // stock details
        val stock = Stock()
        stock.units = stockUnits
        stock.expirationDate = expirationDate
        stock.displayPrice = displayPrice
        stock.productId = productId

        // product details
        val product = Product()
        product.id = productId
        product.name = productName
        product.categoryId = productCategoryId
        product.barcode = productBarcode
        product.urlImage = urlImage
        product.shortDescription = productDescription
        product.companyId = productCompanyId

        stock.product = product
        offer.stock = stock

        return offer
    }


    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Values are written by position, so this order must match the constructor parameter order
    // that Creator reads back. Dates go through writeSerializable, and isClaimed is stored as 1 or
    // 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.offerId)
        dest.writeString(this.name)
        dest.writeInt(this.active)
        dest.writeDouble(this.oldPrice)
        dest.writeDouble(this.newPrice)
        dest.writeDouble(this.discount)
        dest.writeString(this.geoLocation)
        dest.writeInt(this.shopId)
        dest.writeInt(this.offerTypeId)
        dest.writeString(this.discountType)
        dest.writeString(this.offerCode)
        dest.writeInt(if (this.isClaimed) 1 else 0)
        dest.writeInt(this.validated)
        dest.writeString(this.description)
        dest.writeSerializable(this.startDate)
        dest.writeSerializable(this.endDate)
        dest.writeSerializable(this.activatedAt)
        dest.writeSerializable(this.claimedAt)
        dest.writeDouble(this.discountPercentage)
        dest.writeInt(this.stockUnits)
        dest.writeSerializable(this.expirationDate)
        dest.writeDouble(this.displayPrice)
        dest.writeInt(this.productId)
        dest.writeString(this.productName)
        dest.writeInt(this.productCategoryId)
        dest.writeString(this.productBarcode)
        dest.writeString(this.urlImage)
        dest.writeString(this.productDescription)
        // presence flag followed by the value
        val productCompanyId = this.productCompanyId
        // writeInt cannot take null, so a 0 or 1 flag goes first and the value is written only
        // when the flag is 1. Creator reads the flag before deciding whether to read an int.
        if (productCompanyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productCompanyId)
        }
        // The shop's fields follow last, and Shop.CREATOR reads them back at the same position.
        shop.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Snapshot> {
        override fun createFromParcel(source: Parcel): Snapshot {
            // Arguments follow the constructor order, which matches the write order. The !! reads
            // are for name, discountType, productName and productBarcode, which are non-null
            // properties when written.
            return Snapshot(
                source.readInt(),
                source.readInt(),
                source.readString()!!, source.readInt(), source.readDouble(), source.readDouble(),
                source.readDouble(), source.readString(), source.readInt(),
                source.readInt(), source.readString()!!, source.readString(),
                source.readInt() != 0, source.readInt(), source.readString(),
                source.readSerializable() as Date, source.readSerializable() as Date,
                source.readSerializable() as Date, source.readSerializable() as Date,
                source.readDouble(), source.readInt(),
                source.readSerializable() as Date, source.readDouble(), source.readInt(),
                source.readString()!!, source.readInt(),
                source.readString()!!, source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                Shop.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Snapshot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Snapshot> = Creator()
    }
}
