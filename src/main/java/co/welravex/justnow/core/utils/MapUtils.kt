/*
 * Turns coordinates into a country name or a one-line address through the platform Geocoder, draws
 * a radius circle on a Google map, stamps a count onto a marker bitmap, and measures distances
 * either in metres or as Mercator pixels at a given zoom. Both geocoding methods share a private
 * suspend helper that asks for a single address, so they must be called from a coroutine. The two
 * Mercator helpers feed only getDistanceBetween2Points. The bounds builder calls
 * Location.distanceBetween in a loop, doubling and then bisecting a degree offset for each side of
 * the centre.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build

import androidx.core.content.ContextCompat

import co.welravex.justnow.R

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import java.io.IOException
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtils {
    //getCountry name
    suspend fun getCountryNameForLocation(context: Context, latLng: LatLng): String? {
        // An IOException covers both the blocking lookup and the listener's onError, which the
        // helper wraps as an IOException; either way the result is null.
        return try {
            // The English locale makes the country name come back in English whatever the device
            // language is.
            val gcd = Geocoder(context, Locale.ENGLISH)

            val addresses = getAddressesForLocation(gcd, latLng)

            if (addresses.isNotEmpty()) {
                // Only the first match is used, and its countryName can itself be null.
                addresses[0].countryName
            } else null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // below method used to get the complete address from the lat and lng values as received
    private suspend fun getAddressesForLocation(gcd: Geocoder, latLng: LatLng): List<Address> {
        // Only one address is requested. From API 33 the listener overload resumes the coroutine
        // when the geocoder answers, or with an IOException on error. Below 33 the blocking call runs on the caller's thread, and a
        // null result becomes an empty list.
        return suspendCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= 33) {
                gcd.getFromLocation(latLng.latitude, latLng.longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = continuation.resume(addresses)
                    override fun onError(errorMessage: String?) = continuation.resumeWithException(IOException(errorMessage))
                })
            } else {
                val addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1) ?: emptyList()
                continuation.resume(addresses)
            }
        }
    }

    /**
     * Returns the first address line of the first match, in the device's default locale; no match
     * and any IOException both give null, and the error is dropped silently.
     */
    suspend fun getAddressFromLatAndLng(
        context: Context,
        latLng: LatLng
    ): String? {
        var address: String? = null
        try {
            val gcd = Geocoder(context, Locale.getDefault())
            val addresses = getAddressesForLocation(gcd, latLng)
            if (addresses.isNotEmpty()) {
                address = addresses[0].getAddressLine(0)
            }
        } catch (ignored: IOException) {
        }

        return address
    }

    /**
     * The radius is in metres, and stroke and fill share one colour, so a solid 250 m disk
     * appears; each call adds a further circle without removing earlier ones.
     */
    fun showLocationRadius(context: Context, map: GoogleMap, userLocation: LatLng) {
        //add circle around my position
        val color = ContextCompat.getColor(context, R.color.transparent_orange)
        map.addCircle(
            CircleOptions()
                .center(userLocation)
                .radius(250.0)
                .strokeColor(color)
                .fillColor(color)
        )
    }

    //MERCATOR PROJECTION formulae
    private fun lngToX(lng: Double): Long { //longtude to x position on map
        // 2^28 is half the width in pixels of a 256-pixel world tile at zoom 21 (256 × 2^21 =
        // 2^29), so x and y both span 0 to 2^29.
        val max = (1 shl 28).toLong()
        // Example: longitude -180 gives 0, longitude 0 gives 2^28 and longitude 180 gives 2^29.
        return ((abs(max) / Math.PI) * Math.toRadians(lng) + abs(max)).roundToLong()
    }

    private fun latToY(lat: Double): Long {  //latitude to y position on map
        val max = (1 shl 28).toLong()
        val radius = max / Math.PI
        // The equator maps to 2^28, and y shrinks going north; at ±90 degrees the logarithm
        // becomes infinite and roundToLong clamps the result to a Long extreme.
        return ((-radius / 2) * ln(
            (1 + sin(
                Math.toRadians(lat)
            )) / (1 - sin(Math.toRadians(lat)))
        ) + max).roundToLong()
    }

    /**
     * Longitude comes before latitude in the parameters; the result is the straight-line pixel
     * distance between the two points at the given Google Maps zoom.
     */
    fun getDistanceBetween2Points(
        lng1: Double,
        lat1: Double,
        lng2: Double,
        lat2: Double,
        zoom: Int
    ): Double {
        var x1 = lngToX(lng1).toDouble()
        val y1 = latToY(lat1).toDouble()
        val x2 = lngToX(lng2).toDouble()
        val y2 = latToY(lat2).toDouble()
        var x = x1 - x2
        var y = y1 - y2
        var dist = sqrt(x*x + y*y)
        /*get distance based on google maps zoom
          */

        var i = 0
        // The distance is halved once for each zoom level below 21; for example, zoom 19 divides
        // the zoom-21 distance by 4, and zoom 21 or above leaves it unchanged.
        while (i < 21 - zoom) {
            dist /= 2
            i += 1
        }
        return dist
    }

    fun distanceBetweenTwoPoints(l1: LatLng?, l2: LatLng?): Int {
        // A missing point returns Int.MAX_VALUE, so it ranks as the farthest point in any
        // comparison.
        if (l1 == null || l2 == null) return Int.MAX_VALUE
        val results = FloatArray(1)
        Location.distanceBetween(l1.latitude, l1.longitude, l2.latitude, l2.longitude, results)
        // The distance in metres is truncated, not rounded, to an Int.
        return results[0].toInt()
    }

    fun writeTextOnDrawable(
        context: Context,
        b: Bitmap,
        count: Int,
        color: Int,
        textSize: Int
    ): Bitmap {
        val scale = context.getResources().getDisplayMetrics().density
        // Copying to a mutable ARGB_8888 bitmap leaves the caller's bitmap untouched and allows a
        // Canvas to draw on it.
        val mutableBitmap = b.copy(Bitmap.Config.ARGB_8888, true)

        //Get a typeface object
        val clearSansRegular = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

        // Set Text properties
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.typeface = clearSansRegular
        // The text size is taken in dp; for example, size 12 at density 2.0 gives 24 px.
        paint.textSize = scale * textSize
        paint.textAlign = Paint.Align.CENTER

        val textBounds = Rect()

        val countText =
            if (count > 999) "999+" else "" + count
        paint.getTextBounds(countText, 0, countText.length, textBounds)

        val canvas = Canvas(mutableBitmap)
        // The text is centred horizontally, and its baseline sits 3 px above the vertical centre.
        canvas.drawText(countText, (canvas.width / 2).toFloat(), (canvas.height / 2 - 3).toFloat(), paint)

        return mutableBitmap
    }

    /**
     * Builds bounds around [center] spanning the given distances, searching the
     * degree offset for each side until the measured distance is within 1%.
     */
    fun boundsWithCenterAndLatLngDistance(
        center: LatLng,
        latDistanceInMeters: Float,
        lngDistanceInMeters: Float
    ): LatLngBounds {
        var latDistanceInMeters = latDistanceInMeters
        var lngDistanceInMeters = lngDistanceInMeters
        // Each side is measured from the centre, so it covers half the requested span; for
        // example, 1000 m gives 500 m each way.
        latDistanceInMeters /= 2f
        lngDistanceInMeters /= 2f
        val builder = LatLngBounds.builder()
        val distance = FloatArray(1)
        // East offset: starting at 1 degree, it doubles while the measured distance is still
        // short. After the first overshoot it moves halfway back toward the last short offset, or
        // halfway forward when short, until the distance is within 1% of the target. The west edge
        // mirrors the same offset.
        run {
            var lngTmp = 1.0
            var lngTmpLast = 0.0
            var toExpand = true
            do {
                Location.distanceBetween(
                    center.latitude, center.longitude,
                    center.latitude, center.longitude + lngTmp, distance
                )
                val distanceDiff = distance[0] - lngDistanceInMeters
                if (distanceDiff < 0) {
                    val newTmp = if (toExpand) {
                        lngTmp * 2
                    } else {
                        lngTmp + (lngTmp - lngTmpLast) / 2
                    }
                    lngTmpLast = lngTmp
                    lngTmp = newTmp
                } else {
                    // lngTmpLast holds the last offset that fell short, so repeated overshoots
                    // keep halving toward it; for a 500 m target at the equator, 1° (about 111 km)
                    // is too far and the offset halves down toward 0.
                    lngTmp -= (lngTmp - lngTmpLast) / 2
                    toExpand = false
                }
            } while (Math.abs(distance[0] - lngDistanceInMeters) > lngDistanceInMeters * 0.01f)
            builder.include(LatLng(center.latitude, center.longitude + lngTmp))
            builder.include(LatLng(center.latitude, center.longitude - lngTmp))
        }

        // North offset, searched the same way along the meridian.
        run {
            var latTmp = 1.0
            var latTmpLast = 0.0
            var toExpand = true
            do {
                Location.distanceBetween(
                    center.latitude, center.longitude,
                    center.latitude + latTmp, center.longitude, distance
                )
                val distanceDiff = distance[0] - latDistanceInMeters
                if (distanceDiff < 0) {
                    val newTmp = if (toExpand) {
                        latTmp * 2
                    } else {
                        latTmp + (latTmp - latTmpLast) / 2
                    }
                    latTmpLast = latTmp
                    latTmp = newTmp
                } else {
                    latTmp -= (latTmp - latTmpLast) / 2
                    toExpand = false
                }
            } while (Math.abs(distance[0] - latDistanceInMeters) > latDistanceInMeters * 0.01f)
            builder.include(LatLng(center.latitude + latTmp, center.longitude))
        }
        // The south offset is searched on its own rather than mirrored from the north, so the two
        // latitude edges can differ.
        run {
            var latTmp = 1.0
            var latTmpLast = 0.0
            var toExpand = true
            do {
                Location.distanceBetween(
                    center.latitude, center.longitude,
                    center.latitude - latTmp, center.longitude, distance
                )
                val distanceDiff = distance[0] - latDistanceInMeters
                if (distanceDiff < 0) {
                    val newTmp = if (toExpand) {
                        latTmp * 2
                    } else {
                        latTmp + (latTmp - latTmpLast) / 2
                    }
                    latTmpLast = latTmp
                    latTmp = newTmp
                } else {
                    latTmp -= (latTmp - latTmpLast) / 2
                    toExpand = false
                }
            } while (Math.abs(distance[0] - latDistanceInMeters) > latDistanceInMeters * 0.01f)
            builder.include(LatLng(center.latitude - latTmp, center.longitude))
        }
        // The bounds are the smallest box that holds the four edge points.
        return builder.build()
    }

}
