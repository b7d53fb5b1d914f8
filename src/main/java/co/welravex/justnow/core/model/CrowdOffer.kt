/*
 * Holds one offer record that Gson fills from JSON, Room stores in the crowd_offer table (fields
 * marked @Ignore excepted) and Android passes between components as a Parcelable. After
 * deserialization, loadItself turns the raw savedByUser value into isSaved, savedAt and
 * savedByUserId. getDiffTime and getGeoLocation build display strings from endDate and the
 * inherited latitude and longitude. like and dislike adjust the vote counters in place.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order.
 */
package co.welravex.justnow.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.MapUtils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.parcelize.parcelableCreator

@Entity(tableName = "crowd_offer")
data class CrowdOffer(
  @PrimaryKey var id: Int = 0,
  var name: String = "",
  @SerializedName("full_price")
  var fullPrice: Double = 0.0,
  @SerializedName("discounted_price")
  var discountedPrice: Double = 0.0,
  @SerializedName("modifier")
  var discount: Double = 0.0,
  @SerializedName("image")
  var imageUrl: String? = null,
  var units: Int = 0,
  @SerializedName("category_id")
  var categoryId: Int = 0,
  @Ignore var category: Category = Category(),
  @SerializedName("end_date")
  var endDate: Date = Date(0),
  var likes: Int = 0,
  var dislikes: Int = 0,
  @SerializedName("created_by_user_id")
  var createdByUserId: Int = 0,
  @SerializedName("created_by_user_name")
  var createdByUserName: String? = null,
  var currency: Currency = Currency(),
  @Expose(deserialize = false, serialize = false)
  var savedAt: Date = Date(0),
  @SerializedName("liked")
  var liked: Int = 0,
  @SerializedName("disliked")
  var disliked: Int = 0,
  @SerializedName("active")
  var active: Int = 0,
  @Expose(deserialize = false, serialize = false)
  var isSaved: Boolean = false,
  @Expose(deserialize = false, serialize = false)
  @ColumnInfo(name = "userId")
  var savedByUserId: Int = 0,
) : BaseOffer(), Parcelable {

  /**
   * Raw JSON value, either a Boolean or a map. Room does not store it, and loadItself is what
   * reads it.
   */
  @Ignore
  @SerializedName("saved_by_user")
  var savedByUser: Any? = null

  /**
   * The id again, under the offerId column that CrowdOfferDao.deleteById matches.
   */
  var offerId: Int = 0
    get() = id

  /** Sort key of CrowdOfferDao.getAll (highest first). */
  var tokens: Int = 0

  /**
   * Picks the largest unit that applies and always ends the text with a trailing space. For
   * example, 3 h 25 min (12,300,000 ms) gives 0 days and 3 hours, then 205 % 60 = 25 minutes, so
   * the result is "3 hours 25 minutes ". A negative duration, or active other than 1, gives the
   * expired text instead.
   */
  private fun getDurationBreakdown(context: Context, duration: Long): String {
    return if (duration >= 0 && active == 1) {
      val days = TimeUnit.MILLISECONDS.toDays(duration)

      val sb = StringBuilder(64)
      if (days < 1) {
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        if (hours < 1) {
          // Under one hour only minutes are shown, so anything below 60 s reads as "0 minutes ".
          val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
          sb.append(minutes)
          sb.append(" ")
          sb.append(context.getString(R.string.minutes))
          sb.append(" ")
        } else {
          // The remainder after whole hours. Without % 60, 3 h 25 min would show 205 minutes.
          val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
          sb.append(hours)
          if (hours == 1L) {
            sb.append(" ")
            sb.append(context.getString(R.string.hour))
          } else {
            sb.append(" ")
            sb.append(context.getString(R.string.hours))
          }
          if (minutes > 0) {
            sb.append(" ")
            sb.append(minutes)
            sb.append(" ")
            sb.append(context.getString(R.string.minutes))
            sb.append(" ")
          }
        }
      } else {
        sb.append(days)
        sb.append(" ")
        if (days == 1L) {
          sb.append(context.getString(R.string.day))
        } else {
          sb.append(context.getString(R.string.days))
        }
        sb.append(" ")
      }

      sb.toString()
    } else {
      return context.getString(R.string.expired)
    }
  }

  fun getDiffTime(context: Context): String {
    val currentDate = Date()
    val endTime = endDate.time
    // An endDate still at the Date(0) default counts as expired rather than as a very old date.
    if (endTime > 0) {
      val duration = endDate.time - currentDate.time
      return getDurationBreakdown(context, duration)
    }
    return context.getString(R.string.expired)
  }

  fun getGeoLocation(userLocation: LatLng?): String {
    return if (userLocation != null) {
      val distance =
          MapUtils.distanceBetweenTwoPoints(LatLng(latitude, longitude), userLocation)
      // Above 1000 m the distance is shown in km rounded to two decimals. For example, 12345
      // becomes 1234.5, rounds to 1235, and divides by 100 to give "12.35 km".
      if (distance > 1000) {
        "${(((distance / 10.0).roundToInt() / 100.0))} km"
      } else {
        "${distance} m"
      }
    } else {
      " ~ km"
    }
  }

  /**
   * Switches the current user's vote to like. For example, likes 4, dislikes 2 and disliked 1
   * become likes 5, dislikes 1 and disliked 0. The dislikes counter drops only if this user had
   * disliked.
   */
  fun like() {
    this.liked = 1
    this.likes += 1

    if (this.dislikes > 0 && this.disliked == 1) this.dislikes -= 1

    this.disliked = 0
  }

  fun dislike() {
    this.disliked = 1
    this.dislikes += 1

    // Mirror of like: the likes counter drops only if this user had liked, and never below zero.
    if (this.likes > 0 && this.liked == 1) this.likes -= 1

    this.liked = 0
  }

  // savedByUser is either a plain flag or a map with the save details
  override fun loadItself() {
    // A Boolean is taken as it is. Any other non-null value, such as a map of save details, counts
    // as saved.
    isSaved = if (savedByUser is Boolean) savedByUser as Boolean else savedByUser != null

    if (isSaved && savedByUser is LinkedTreeMap<*, *>) {
      @Suppress("UNCHECKED_CAST")
      val tree = savedByUser as LinkedTreeMap<String, Any>
      // Server timestamps are read as UTC, so savedAt holds the right instant in any device time
      // zone.
      val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
      sdf.timeZone = TimeZone.getTimeZone("UTC")

      if (tree.containsKey("created_at")) {
        try {
          val formattedDate = sdf.parse("${tree["created_at"]}")
          // A ParseException skips this assignment, and savedAt keeps its previous value.
          savedAt = formattedDate ?: Date(0)
        } catch (e: ParseException) {
          e.printStackTrace()
        }
      }

      if (tree.containsKey("user_id")) {
        try {
          // Gson gives JSON numbers in a map as Double, so the text is "12.0". A US-locale parser
          // reads it as 12 no matter the device's decimal separator.
          val np: NumberFormat = NumberFormat.getInstance(Locale.US)
          val num: Number? = np.parse("${tree["user_id"]}")
          savedByUserId = (num ?: 0).toInt()
        } catch (e: ParseException) {
          e.printStackTrace()
        }

      }
    }
  }

  /**
   * Copies every constructor field, plus the body fields that the primary constructor does not
   * take. tokens is not copied and restarts at 0. category and currency are the same object
   * references as in other.
   */
  constructor(other: CrowdOffer) : this(
      other.id,
      other.name,
      other.fullPrice,
      other.discountedPrice,
      other.discount,
      other.imageUrl,
      other.units,
      other.categoryId,
      other.category,
      other.endDate,
      other.likes,
      other.dislikes,
      other.createdByUserId,
      other.createdByUserName,
      other.currency,
      other.savedAt,
      other.liked,
      other.disliked,
      other.active,
      other.isSaved,
      other.savedByUserId
  ) {
    savedByUser = other.savedByUser
    latitude = other.latitude
    longitude = other.longitude
  }

  // --- Parcelable ---------------------------------------------------------

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order here is the read order in createFromParcel. Adding, removing or reordering a
    // field on one side only shifts every later read. savedByUser and tokens are not written.
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeDouble(fullPrice)
    parcel.writeDouble(discountedPrice)
    parcel.writeDouble(discount)
    parcel.writeString(imageUrl)
    parcel.writeInt(units)
    parcel.writeInt(categoryId)
    category.writeToParcel(parcel, flags)
    parcel.writeSerializable(endDate)
    parcel.writeInt(likes)
    parcel.writeInt(dislikes)
    parcel.writeInt(createdByUserId)
    parcel.writeString(createdByUserName)
    currency.writeToParcel(parcel, flags)
    parcel.writeSerializable(savedAt)
    parcel.writeInt(liked)
    parcel.writeInt(disliked)
    parcel.writeInt(active)
    parcel.writeInt(if (isSaved) 1 else 0)
    parcel.writeInt(savedByUserId)
    // Written last because Creator reads them in apply, after the constructor call has consumed
    // all earlier values.
    parcel.writeDouble(latitude)
    parcel.writeDouble(longitude)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CrowdOffer> = Creator()
  }

  @Suppress("DEPRECATION")
  class Creator : Parcelable.Creator<CrowdOffer> {
    override fun createFromParcel(parcel: Parcel): CrowdOffer = CrowdOffer(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        Category.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcelableCreator<Currency>().createFromParcel(parcel),
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    ).apply {
      latitude = parcel.readDouble()
      longitude = parcel.readDouble()
    }

    /**
     * Used by the framework to unparcel arrays. Slots start null until filled.
     */
    override fun newArray(size: Int): Array<CrowdOffer?> = arrayOfNulls(size)
  }
}
