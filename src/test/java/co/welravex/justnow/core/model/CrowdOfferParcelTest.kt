/*
 * Writes a CrowdOffer into a Parcel and reads it back through its CREATOR, checking that the id
 * and the coordinates survive.
 */
package co.welravex.justnow.core.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrowdOfferParcelTest {
    @Test
    fun anOfferReadBackFromAParcelKeepsItsPlaceOnTheMap() {
        val offer = CrowdOffer(id = 9, name = "Bread").apply { latitude = 48.2082; longitude = 16.3738 }
        val parcel = Parcel.obtain()
        offer.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin where writing ended.
        parcel.setDataPosition(0)
        val back = CrowdOffer.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The id is turned into a Double so that all three values fit in one list.
        assertEquals(listOf(9.0, 48.2082, 16.3738), listOf(back.id.toDouble(), back.latitude, back.longitude))
    }
}
