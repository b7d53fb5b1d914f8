/*
 * Draws numbered pins on a GoogleMap and tracks which one is highlighted. setMarkerOnMap adds a
 * marker whose icon is a pin drawable with the count written on it in white. When the new marker
 * lands exactly on the highlighted marker's position, it gets the selected pin instead.
 * setCurrentMarkerSelected swaps a marker to the larger selected icon and, when it is a different
 * marker, restores the previous highlight to its normal or gray pin. highlightMarker and markerNo
 * are shared across these calls, so the stored count must match the highlighted marker for its
 * icon to be rebuilt correctly.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import co.welravex.justnow.R
import co.welravex.justnow.core.model.Cluster
import co.welravex.justnow.core.utils.MapUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class MapHelper {

    /**
     * The marker currently shown with the selected icon, or null when there is none; markerNo
     * holds the number drawn on it so the normal icon can be rebuilt later.
     */
    private var highlightMarker: Marker? = null
    private var markerNo : Int = 0

    companion object {
        const val RADIUS = 85445659.44705395
        const val OFFSET = 268435456.0
        const val ASSUMED_INIT_LATLNG_DIFF = 1.0
        const val ACCURACY = 0.01F
    }
     /**
      * Only a non-null, visible highlight is restored. The gray flag comes from a Cluster tag, and
      * any other tag falls back to the normal pin. If setIcon throws IllegalArgumentException,
      * highlightMarker is kept rather than cleared.
      */
     fun setCurrentMarkerUnselected(context: Context){
         val marker = highlightMarker
         if (marker!=null && marker.isVisible){
             val cluster = marker.tag as? Cluster
             val drawable = returnDrawable(markerNo, cluster?.isGray ?: false)
             try {
                 marker.setIcon(getMarkerReadyBitmap(context, markerNo,drawable))
                 highlightMarker = null
             }catch (e: IllegalArgumentException){
                 e.printStackTrace()
             }

         }
     }

     fun setCurrentMarkerSelected(context: Context, marker:Marker?, count:Int){
         val selectMarker = getMarkerReadyBitmap(context,count,returnDrawableHover(count),20)
         marker?.setIcon(selectMarker)
         // The comparison is by reference, so selecting the same marker again only redraws it and
         // leaves the stored highlight and count as they are.
         if (marker != highlightMarker) {
             setCurrentMarkerUnselected(context)
             highlightMarker = marker
             markerNo = count
         }
     }

     /**
      * Recenters the camera on the marker at the current zoom without animation; a null marker
      * does nothing.
      */
     fun moveMarkerInCentral(marker: Marker?, map: GoogleMap) {
        var camPos:CameraPosition
        if(marker!=null) {
            camPos = CameraPosition.Builder()
                .target(LatLng(marker.position.latitude, marker.position.longitude))
                .zoom(map.cameraPosition.zoom)
                .build()
            map.moveCamera(CameraUpdateFactory.newCameraPosition(camPos))
        }
    }

    fun setMarkerOnMap(context: Context, map: GoogleMap, latLng: LatLng, count:Int, gray: Boolean): Marker?{
        // Coordinates must match exactly: with a highlight at (52.0, 21.0) and count 5, the new
        // marker gets the selected icon at size 20, replaces the stored highlight, and markerNo
        // becomes 5.
        return if(highlightMarker?.position?.latitude==latLng.latitude && highlightMarker?.position?.longitude==latLng.longitude){
                val selectMarker = getMarkerReadyBitmap(context,count, returnDrawableHover(count),20)
                highlightMarker = map.addMarker(
                    MarkerOptions().position(latLng).
                    icon(selectMarker)
                )
                markerNo = count
                highlightMarker
        } else {
            val newMarker = getMarkerReadyBitmap(context,count,returnDrawable(count, gray))
            map.addMarker(
                MarkerOptions().position(latLng).icon(newMarker)
            )
        }
    }

    /**
     * Loads the drawable, throwing if it cannot be resolved, and converts it to a bitmap. MapUtils
     * then writes the number on it in white at the given size, which is 14 by default and 20 for
     * selected pins.
     */
    private fun getMarkerReadyBitmap(context: Context, number: Int, id: Int, size: Int = 14): BitmapDescriptor {

        val mutableBitmap = ContextCompat.getDrawable(context, id)!!.toBitmap()

        return BitmapDescriptorFactory.fromBitmap(
            MapUtils.writeTextOnDrawable(
                context,
                mutableBitmap, number,
                Color.WHITE,
                size
            )
        )
    }

    private fun returnDrawable(number: Int, isGray: Boolean): Int {
       return if(isGray){
           R.drawable.ic_pin_disabled
       } else {
           R.drawable.ic_pin
       }
    }
    private fun returnDrawableHover(number: Int): Int {
        return R.drawable.ic_pin_selected
    }
}
