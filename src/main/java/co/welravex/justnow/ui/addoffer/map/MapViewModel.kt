/*
 * Keeps the user's last known position for the map screen as a LatLng, copied from an Android
 * Location by updateUserLocation. It stays null until the first update.
 */
package co.welravex.justnow.ui.addoffer.map

import android.app.Application
import android.location.Location
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class MapViewModel @Inject constructor(application: Application) : BaseViewModel(application) {
    var userLocation: LatLng? = null

    fun updateUserLocation(location: Location) {
        userLocation = LatLng(location.latitude, location.longitude)
    }
}
