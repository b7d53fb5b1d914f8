/*
 * Scans QR codes with the camera and sends the scanned code, with the device's last known location
 * when there is one, to ValidateOfferViewModel for validation. The scanner starts only after the
 * view model's user flow emits a non-zero id. handleResult then stops the camera, strips the link
 * prefix, asks for location permission if needed, and hands off to getUserLocationAndValidate.
 * That method validates with a location, validates with null, or shows an alert. The view model's
 * flows decide the outcome: a success navigates away, and each alert's button restarts the preview
 * so another code can be scanned.
 */
package co.welravex.justnow.ui.offerslist.validation

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.hasPermissions
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentValidateOfferBinding
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.zxing.Result
import dagger.hilt.android.AndroidEntryPoint
import me.dm7.barcodescanner.zxing.ZXingScannerView

@AndroidEntryPoint
class ValidateOfferFragment : Hilt_ValidateOfferFragment(), ZXingScannerView.ResultHandler {
    /**
     * Created in initViews and again after camera permission is granted; while it is null,
     * getUserLocationAndValidate shows a generic error instead of validating.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Read from shared preferences in onViewCreated; when true, a missing permission, GPS being
     * off or a failed location lookup stops validation instead of falling back to a null location.
     */
    private var validationNeedsLocation = false

    /**
     * Written by handleResult and read later by the permission callback and the location
     * listeners, so it must hold the code before any of those paths run.
     */
    private var barcodeFromScan = ""
    /**
     * Copied from the navigation args in initViews when they are present; otherwise it stays an
     * empty map.
     */
    private var requestParams: HashMap<String, String> = HashMap()

    private val cameraPermission = arrayOf(Manifest.permission.CAMERA)
    private val permissions =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    private val args: ValidateOfferFragmentArgs by navArgs()
    private val validateOfferViewModel: ValidateOfferViewModel by viewModels()

    private var binding: FragmentValidateOfferBinding? by viewLifecycle()

    /**
     * An empty result map counts as granted here, as does a map where every value is true; on
     * denial nothing happens and the camera stays off.
     */
    private val cameraPermissionResult =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grantResults: Map<String, Boolean> ->
            if (grantResults.isEmpty() || grantResults.values.all { it }) {
                binding?.scanView?.startCamera()
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
            }
        }

    /**
     * When location is optional, a denial still goes on to validation; when location is required,
     * the user gets an alert whose button restarts the camera.
     */
    private val locationPermissionResult =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grantResults: Map<String, Boolean> ->
            if (grantResults.isEmpty() || grantResults.values.all { it }) {
                getUserLocationAndValidate()
            } else {
                if (!validationNeedsLocation) {
                    getUserLocationAndValidate()
                } else {
                    DialogUtils.createAlert(
                        requireContext(),
                        getString(R.string.error),
                        getString(R.string.validate_requires_location),
                        resumeCameraPreviewListener()
                    )
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentValidateOfferBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be read before any scan result arrives, because handleResult and both
        // permission paths branch on it.
        validationNeedsLocation =
            SharedPrefUtils.getInstance(requireContext()).getBoolean("validation_needs_location")
        initViews()
    }

    private fun initViews() {
        args.requestParams?.let {
            @Suppress("UNCHECKED_CAST")
            requestParams = it as HashMap<String, String>
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext())
        setCollectors()

        // On the first back press the callback disables itself and clears the scanner views, and
        // that press is consumed; later presses go to the other back handlers.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (isEnabled) {
                isEnabled = false
                backButton()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun initScanner() {
        binding?.scanView?.setResultHandler(this)
        // Runtime permission checks apply only from API 23; on older versions the camera
        // permission is granted at install, so the camera starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!requireContext().hasPermissions(cameraPermission)) cameraPermissionResult.launch(cameraPermission)
            else binding?.scanView?.startCamera()
        } else {
            binding?.scanView?.startCamera()
        }
    }

    /**
     * Stopping the camera first keeps further frames from producing more results while this code
     * is being validated; every later alert restarts it through resumeCameraPreviewListener.
     */
    override fun handleResult(result: Result) {
            binding?.scanView?.stopCamera()
            val barcode = result.text ?: let {
                return
            }
            // keep only the code that follows the QR link prefix
            if (barcode.contains("welravex.co/qr/")) {
                barcodeFromScan = barcode.substring(barcode.indexOf("welravex.co/qr/") + 15)
            } else {
                barcodeFromScan = barcode
            }

        // ask for location permission only when validation needs it
        if (validationNeedsLocation && !requireContext().hasPermissions(permissions)) {
            locationPermissionResult.launch(permissions)
        } else getUserLocationAndValidate()
    }

    /**
     * The GPS check comes first, so with GPS off no location is requested at all: the code is
     * validated with null, or an alert is shown if a location is required.
     */
    private fun getUserLocationAndValidate() {
        if (!CoreLocation.isGPSActive(requireContext())) {
            if (!validationNeedsLocation) validateOfferViewModel.validateQRCode(null, barcodeFromScan)
            else {
                DialogUtils.createAlert(
                    requireContext(),
                    getString(R.string.error),
                    getString(R.string.validate_requires_gps),
                    resumeCameraPreviewListener()
                )
            }
            return
        }

        // Only an alert is shown here; the safe call on the next line then does nothing, so no
        // validation request goes out.
        fusedLocationProviderClient ?: let {
            DialogUtils.createAlert(
                requireContext(),
                getString(R.string.error),
                getString(R.string.something_wrong),
                resumeCameraPreviewListener()
            )
        }
        fusedLocationProviderClient?.lastLocation
            ?.addOnSuccessListener {
                // lastLocation can deliver null when no fix is cached. The code is then validated
                // with a null location, as when GPS is off and location is optional; when
                // validation needs a location, the view model fails it with an alert that resumes
                // the preview.
                validateOfferViewModel.validateQRCode(it, barcodeFromScan)
            }
            ?.addOnFailureListener {
                // If validation needs a location, resuming the preview is the only response, and
                // the user can simply scan again.
                binding?.scanView?.resumeCameraPreview(this)
                if (!validationNeedsLocation) validateOfferViewModel.validateQRCode(null, barcodeFromScan)
            }
    }

    private fun setCollectors() {
        observeOnLifecycle {
            validateOfferViewModel.user.launchAndCollect(this) {
                // A user with id 0 never gets the scanner started.
                if (it.id != 0) initScanner()
            }
            validateOfferViewModel.validationSuccessful.launchAndCollectFlow(this) { finishActivity() }
            validateOfferViewModel.okAlertMessage.launchAndCollectFlow(this) { message ->
                DialogUtils.createAlert(
                    requireContext(),
                    message.title,
                    message.message,
                    resumeCameraPreviewListener()
                )
            }
            validateOfferViewModel.errorAlertMessage.launchAndCollectFlow(this) { message ->
                DialogUtils.createErrorAlert(requireContext(), message, resumeCameraPreviewListener())
            }
        }
    }

    private fun finishActivity() {
        // When opened from the menu, the scanner views are cleared and the validated shop id and
        // offer ids are passed forward as navigation arguments.
        if (args.fromMenu) {
            backButton()
            findNavController().safeNavigate(
                ValidateOfferFragmentDirections.openValidatedOffers(
                    true,
                    validateOfferViewModel.validatedShopId,
                    validateOfferViewModel.validatedOfferIds.toIntArray()
                )
            )
        } else {
            // Otherwise the ids go back to the calling screen through its saved state under
            // "validated_offer_ids", and must be set before popBackStack removes this fragment.
            findNavController().also { navController ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "validated_offer_ids",
                    validateOfferViewModel.validatedOfferIds
                )
                navController.popBackStack()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the camera and removing the preview views releases the camera while the
        // fragment is not visible; onResume starts it again.
        binding?.scanView?.stopCamera()
        binding?.scanView?.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        binding?.scanView?.startCamera()
    }

    private fun backButton() {
        binding?.scanView?.removeAllViews()
    }

    /**
     * Both calls are needed because handleResult stops the camera; startCamera reopens it and
     * resumeCameraPreview brings back decoding with this fragment as the handler.
     */
    private fun resumeCameraPreview() {
        binding?.scanView?.startCamera()
        binding?.scanView?.resumeCameraPreview(this)
    }

    /**
     * Every alert in this fragment uses this listener, so dismissing any error or message puts the
     * scanner back into scanning.
     */
    private fun resumeCameraPreviewListener(): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> resumeCameraPreview() }
}
