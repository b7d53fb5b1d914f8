/*
 * Wraps the fused location provider and map camera moves behind one shared instance from
 * getInstance. A caller starts with locationRequest, which either explains and asks for location
 * permissions or goes on to requestLocation. requestLocation checks the device's location
 * settings, fetches the last known fix and, once the settings pass, starts periodic updates
 * through startLocationUpdates. Results reach the caller only through the OnLocationListener
 * passed in. fusedLocationClient and locationCallback are shared across calls, so
 * stopLocationUpdates can end the stream the latest call started.
 */
package co.welravex.justnow.core.location

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.hasPermissions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Task

class CoreLocation private constructor() {

    /**
     * Null until requestLocation runs; before that, startLocationUpdates and stopLocationUpdates
     * skip the provider.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    fun locationRequest(fragment: Fragment,
                        resultLauncher: ActivityResultLauncher<IntentSenderRequest>,
                        locationPermissionResult: ActivityResultLauncher<Array<String>>,
                        map: GoogleMap?,
                        onLocationListener: OnLocationListener) {

        val context = fragment.requireContext()

        // Below Android 6.0 permissions are granted at install, so the runtime check is skipped
        // and location is requested directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !context.hasPermissions(permissions)) {
            // The system permission prompt opens only after the user taps the explanation dialog's
            // button; its result goes to whoever registered locationPermissionResult.
            val dialogClickListener = DialogInterface.OnClickListener { dialog, _ ->
                locationPermissionResult.launch(permissions)
                dialog.dismiss()
            }

            // The flag is written when the explanation is shown, before the user has answered it.
            SharedPrefUtils.getInstance(context).putBoolean("asked_for_location_access", true)

            DialogUtils.createAlert(context, context.getString(R.string.alert), context.getString(R.string.location_permissions_description), dialogClickListener)
        } else {
            requestLocation(context, resultLauncher, onLocationListener)
        }
    }

    fun requestLocation(context: Context,
                        resultLauncher: ActivityResultLauncher<IntentSenderRequest>?,
                        onLocationListener: OnLocationListener) {
        val locationRequestBuilder = LocationSettingsRequest.Builder()
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(locationRequestBuilder.build())

        // Updates start only if the location settings are satisfied; on a resolvable failure the
        // settings dialog is shown instead and this call starts no updates.
        task.addOnSuccessListener { startLocationUpdates(onLocationListener) }
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the resolution dialog through the given launcher.
                    val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                    // With a null launcher the resolution dialog is not shown and the failure ends
                    // here.
                    resultLauncher?.launch(intentSenderRequest)

                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Runs apart from the settings check, so the last known fix, which may be null, can arrive
        // before live updates or without them.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
            onLocationListener.onLastLocationRetrieved(location)
        }
    }

    /**
     * Asks for a fix every 10 s, never faster than every 5 s, and passes the newest fix of each
     * batch to onLocationRetrieved on the main thread.
     */
    fun startLocationUpdates(onLocationListener: OnLocationListener) {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A batch can hold several fixes; only the most recent one is passed on.
                val lastLocation = locationResult.lastLocation
                onLocationListener.onLocationRetrieved(lastLocation)
            }
        }

        // Only the latest caller gets updates: the callback before is removed first.
        stopLocationUpdates()
        fusedLocationClient?.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        // The callback is kept so stopLocationUpdates can remove it.
        this.locationCallback = locationCallback
    }

    /**
     * Does nothing until requestLocation has created the client and startLocationUpdates has
     * stored a callback.
     */
    fun stopLocationUpdates() {
        if (locationCallback != null && fusedLocationClient != null)
            fusedLocationClient?.removeLocationUpdates(locationCallback!!)
    }

    /**
     * Centres the map on the point at zoom level 21; a null point or a null map leaves the camera
     * as it is.
     */
    fun goToLocation(latLng: LatLng?, googleMap: GoogleMap?) {
        if (latLng != null && googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 21f))
        }
    }

    /**
     * Fits the camera to a box read from four stored doubles; with no map, no values are read.
     */
    fun goToDefaultLocation(context: Context, map: GoogleMap?) {
        val sharedPref = SharedPrefUtils.getInstance(context)

        if (map != null) {
            val minLatitude = sharedPref.getDouble("min_lat")
            val minLongitude = sharedPref.getDouble("min_lng")
            val maxLatitude = sharedPref.getDouble("max_lat")
            val maxLongitude = sharedPref.getDouble("max_lng")

            // No stored bounds yet
            if (minLatitude == 0.0 && minLongitude == 0.0 && maxLatitude == 0.0 && maxLongitude == 0.0)
                return

            val builder = LatLngBounds.Builder()
            // The two stored corners span the box, e.g. (10.0, 20.0) and (10.5, 20.5) give a box
            // half a degree wide each way.
            builder.include(LatLng(minLatitude, minLongitude))
            builder.include(LatLng(maxLatitude, maxLongitude))

            val bounds = builder.build()

            // Padding 0 lets the box reach the edges of the map view.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        }
    }

    private var permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    companion object {
        @Volatile private var instance: CoreLocation? = null

        // The volatile read skips the lock once the instance exists, and the second check inside
        // the lock stops two threads from each building one.
        fun getInstance(): CoreLocation =
            instance ?: synchronized(this) {
                instance ?: CoreLocation().also { instance = it }
            }

        // Reports whether location is switched on for the device, whether or not this app holds
        // the permission.
        fun isGPSActive(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return LocationManagerCompat.isLocationEnabled(locationManager)
        }
    }
}
