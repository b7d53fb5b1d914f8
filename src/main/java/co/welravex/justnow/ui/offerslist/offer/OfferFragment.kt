/*
 * Shows one offer received through navigation arguments and lets the user claim it, validate it,
 * open its barcode or pick its location. onViewCreated first starts the view model flow collectors
 * and the back-stack result observers, then builds OfferDetailsView, which renders the offer and
 * calls back through OnOfferActionsListener. View model flows drive dialogs, toasts, the progress
 * bar and navigation to validation. Results from the login and validation screens arrive through
 * the current back-stack entry's savedStateHandle and are removed once handled. Validated ids are
 * also passed on to the previous entry.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.Constants
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentOfferBinding
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferFragment : Hilt_OfferFragment(), OnOfferActionsListener {

    private var binding: FragmentOfferBinding? by viewLifecycle()

    private val args: OfferFragmentArgs by navArgs()
    private val offerViewModel: OfferViewModel by viewModels()
    /**
     * Stays null until onViewCreated builds it, which is why every use goes through a safe call.
     */
    var offerDetailsView: OfferDetailsView? = null
    /**
     * Holds the ids from the validation result so they can be handed to the previous back-stack
     * entry.
     */
    private var validatedOfferIds: List<Int>? = null

    private var claimedAfterLogin = false
    private var claimedOffer = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOfferBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // offerDetailsView is still unassigned at this point, so any handler that runs before it
        // is built skips its safe-call updates.
        setCollectors()
        setNavigationObservers()

        binding?.apply {
            // offerClaimed and the validation observer read and change this view model copy, not
            // args.offer.
            offerViewModel.offer = args.offer
            offerDetailsView = OfferDetailsView(
                binding = this,
                onOfferActionsListener = this@OfferFragment,
                offer = args.offer,
                userLocation = if (CoreLocation.isGPSActive(requireContext())) args.userLocation else null
            ).apply { init() }
        }
    }

    private fun setCollectors() {
        observeOnLifecycle {

            offerViewModel.userLoaded.launchAndCollectFlow(this) {
                binding?.apply {

                    val offer = args.offer
                    // User is logged in and a claimed offer is displayed
                    if ((offer.isClaimed && (
                                (offer.validated == 1 && offer.shop.requiresValidation == 1) || (offer.shop.requiresValidation == 0)
                                ))
                        && offerViewModel.isUserLoggedIn()
                    ) {
                        offerDetailsView?.claimedOffer()
                    } else { // Offer not claimed yet or user is not logged in

                        offerDetailsView?.setClaimOfferListeners(this@OfferFragment)
                    }

                    // Sent on each userLoaded emission, not once per screen.
                    ActivityController.sendTracker(requireContext(), "Offer Details")
                }
            }

            offerViewModel.offerNotAvailableAnymore.launchAndCollectFlow(this) {
                // An unavailable offer is only dimmed to 70% opacity, and its listeners are left
                // as they are.
                binding?.apply { cardView.alpha = 0.7f }

            }

            offerViewModel.offerClaimed.launchAndCollectFlow(this) {
                offerClaimed()
            }

            offerViewModel.onClaimAlert.launchAndCollectFlow(this) {
                DialogUtils.createDontShowThisAgainAlert(
                    context = requireContext(),
                    alertId = Constants.ON_CLAIM_WARNING,
                    title = getString(R.string.warning),
                    message = getString(R.string.on_claim_warning)
                )
            }

            offerViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createErrorAlert(requireContext(), it)
            }

            offerViewModel.okAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createAlert(requireContext(), it.title, it.message)
            }

            offerViewModel.progressBarStatus.launchAndCollectFlow(this) {
                binding?.progressBar?.visibility = if (it) View.VISIBLE else View.GONE
            }

            offerViewModel.showValidation.launchAndCollectFlow(this) {
                // The validation screen answers through the validated_offer_ids key observed in
                // setNavigationObservers.
                findNavController().safeNavigate(R.id.validateOfferFragment)
            }

            offerViewModel.toastMessage.launchAndCollectFlow(this) {
                DialogUtils.showToast(requireContext(), it)
            }

        }
    }

    private fun setNavigationObservers() {

        // User claims after login
        // Listening to the results from login fragment
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "claimed_after_login"
        )?.observe(viewLifecycleOwner) {
            // Only a true result claims. The key is then removed so the same stored result cannot
            // trigger a second claim if the observer is attached again.
            if (it) {
                claimedAfterLogin = true
                offerViewModel.claimOffer()
                // Remove navigation result
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                    "claimed_after_login"
                )
            }
        }

        // Validating offer
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<List<Int>>(
            "validated_offer_ids"
        )?.observe(viewLifecycleOwner) {
            // Nothing is done for a null or missing result.
            if (it == null) return@observe

            validatedOfferIds = it
            // Marking the offer validated makes a later offerClaimed take the claimed branch for
            // shops that require validation.
            offerViewModel.offer?.apply { validated = 1 }
            offerDetailsView?.claimedOffer()

            DialogUtils.createAlert(
                context = requireContext(),
                title = getString(R.string.alert),
                message = getString(R.string.validation_successfull)
            )

            // Clear the navigation result
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<List<Int>>(
                "validated_offer_ids"
            )
            // Pass the result to the previous screen
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "validated_offer_ids",
                validatedOfferIds
            )
        }
    }

    /**
     * Called when the offer has been claimed.
     * If the offer is claimed and either validated or not requiring validation,
     * the validate button and success text are hidden and the offer is shown as claimed.
     * Otherwise the claim listeners are set.
     */
    internal fun offerClaimed() {
        // The view model offer is read next, so nothing else happens if it is null.
        claimedOffer = true
        offerViewModel.offer?.let {
            // Displays the offer as claimed UI
            if ((it.validated == 1 && it.isClaimed && it.shop.requiresValidation == 1)
                || (it.isClaimed && it.shop.requiresValidation == 0)
            ) {
                // For the claimed state, both the validate button and the success text are hidden
                // before claimedOffer updates the rest of the card.
                binding?.apply {
                    // Show offer as claimed UI
                    validateButton.visibility = View.GONE
                    claimedSuccessTextView.visibility = View.GONE
                }

                // Shows offer as claimed
                offerDetailsView?.claimedOffer()

            } else {
                // Set listeners for claim
                offerDetailsView?.setClaimOfferListeners(this@OfferFragment)
            }
        }
    }

    /**
     * Hands the bundle back as the location_selected fragment result. It then pops to
     * mainFragment, keeping that destination on the stack.
     */
    override fun onLocationClick(bundle: Bundle) {
        setFragmentResult("location_selected", bundle)

        findNavController().popBackStack(R.id.mainFragment, false)
    }

    /**
     * A logged-in user either goes to validation or claims directly, and the direct claim needs
     * the network, otherwise only a toast appears. A logged-out user goes to login with true and
     * the offer. The claim after login comes back through the claimed_after_login key.
     */
    override fun onClaim(offer: Offer, isValidate: Boolean) {
        // Check if a user is logged in
        if (offerViewModel.isUserLoggedIn()) {
            if (isValidate) {
                findNavController().safeNavigate(R.id.validateOfferFragment)
            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    offerViewModel.claimOffer()
                } else {
                    DialogUtils.showToast(requireContext(), getString(R.string.something_wrong))
                }
            }
        } else {
            // You're not logged in, register or login
            // Pass 'true' on is_claim value as this flow comes from claim and not clicking on item
            val navAction = OfferFragmentDirections.loginThenClaimOffer(true, offer)
            findNavController().safeNavigate(navAction)
        }
    }

    /**
     * The raw barcode bytes travel as the navigation argument to the barcode screen.
     */
    override fun onBarcodeClick(byteArray: ByteArray) {
        val action = OfferFragmentDirections.openBarcode(byteArray)
        findNavController().safeNavigate(action)
    }
}
