/*
 * A map screen for picking where to place an offer. Once the embedded map is ready and loaded, it
 * centres on the user location passed in the navigation arguments and asks for fresh location
 * updates. Each time the camera stops while the pin is shown, the camera target becomes the
 * candidate point, and its address is looked up on a background thread and written into the search
 * field. Tapping the button checks the candidate against the stored user location, then either
 * shows a range error or navigates on with the coordinates. A saved-state flag set by the next
 * screen makes this screen pop itself.
 */
package co.welravex.justnow.ui.addoffer.map

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.location.OnLocationListener
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.MapUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentMapBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.UIUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapFragment : Fragment(), OnMapReadyCallback, OnCameraIdleListener, OnMapClickListener,
    OnCameraMoveStartedListener, OnMapLoadedCallback, View.OnClickListener, OnLocationListener {

    private val args by navArgs<MapFragmentArgs>()

    private var binding by viewLifecycle<FragmentMapBinding>()
    private var map: GoogleMap? = null

    private val mapViewModel by viewModels<MapViewModel>()
    /**
     * Candidate offer point: filled when the camera goes idle with the pin visible, or from the
     * camera target when the button is tapped.
     */
    private var addOfferLatLng: LatLng? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, so map stays null until then and every use of it is null-checked.
        mapFragment.getMapAsync(this)

        binding?.apply {
            useLocationButton.setOnClickListener(this@MapFragment)
        }
        setCollectors()
    }

    // Leaves this screen once the next screen reports that an offer was added.
    private fun setCollectors() {
        findNavController().currentBackStackEntry
            ?.savedStateHandle?.getLiveData<Boolean>("crowd_offer_added")
            ?.observe(viewLifecycleOwner) {
                // Clears the flag before popping so the value is not left behind in this entry's
                // saved state.
                findNavController().currentBackStackEntry
                    ?.savedStateHandle?.remove<Boolean>("crowd_offer_added")
                findNavController().popBackStack()
            }
    }

    override fun onCameraIdle() {
        UIUtils.hideSoftKeyboard(binding?.searchLayout?.searchEditText)
        // The candidate point only follows the camera while the pin is visible.
        if (binding?.offerPinImageView?.visibility == View.VISIBLE) {
            addOfferLatLng = map?.cameraPosition?.target.also { latLng ->
                latLng?.let {
                    // Address lookup runs on IO; the result is written to the text field back on
                    // Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val address = MapUtils.getAddressFromLatAndLng(requireContext(), latLng)
                        withContext(Dispatchers.Main) {
                            binding?.searchLayout?.searchEditText?.setText(address)
                        }
                    }
                }
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
    }

    override fun onMapClick(latLng: LatLng) {
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.setOnMapLoadedCallback(this)
        // Needs location permission to be granted, otherwise the map throws.
        googleMap.isMyLocationEnabled = true
        // The built-in button is hidden; useLocationButton is used instead.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        map = googleMap
    }

    override fun onMapLoaded() {
        // Seeds the view model with the passed location; later fixes replace it through
        // onLocationRetrieved.
        mapViewModel.userLocation = args.userLocation
        val coreLocation = CoreLocation.getInstance()
        coreLocation.goToLocation(args.userLocation, map)
        coreLocation.requestLocation(requireContext(), null, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.useLocationButton -> {
                // If the camera never went idle with the pin shown, the current camera target is
                // used.
                if (addOfferLatLng == null) {
                    addOfferLatLng = map?.cameraPosition?.target
                }

                val distance = MapUtils.distanceBetweenTwoPoints(
                    addOfferLatLng,
                    mapViewModel.userLocation
                )
                // Strictly greater than: a distance of 300 shows the error, while 250 itself
                // passes.
                if (distance > 250) {
                    DialogUtils.createErrorAlert(
                        requireContext(),
                        getString(R.string.offer_range_limit)
                    )
                } else {
                    // A null point is sent as 0F for both latitude and longitude.
                    findNavController().safeNavigate(
                        MapFragmentDirections.addOffer(
                            addOfferLatLng?.latitude?.toFloat() ?: 0F,
                            addOfferLatLng?.longitude?.toFloat() ?: 0F
                        )
                    )
                }
            }
        }
    }

    private fun showLocationRadius() {
        // Does nothing until both a user location and the map exist.
        val location = mapViewModel.userLocation ?: return
        val googleMap = map ?: return

        MapUtils.showLocationRadius(requireContext(), googleMap, location)
    }

    override fun onLocationRetrieved(location: Location) {
        location?.let {
            // Each new fix replaces the location that the range check in onClick measures against.
            mapViewModel.updateUserLocation(it)
        }
    }

    override fun onLastLocationRetrieved(location: Location?) {
        // A non-null last fix only triggers drawing; the radius is drawn around the view model's
        // location, not this one.
        location?.let {
            showLocationRadius()
        }
    }
}
