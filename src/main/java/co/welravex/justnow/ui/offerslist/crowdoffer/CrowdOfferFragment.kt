/*
 * Shows one crowd offer, passed in through navigation arguments, and connects its detail view to
 * CrowdOfferViewModel. onViewCreated starts the flow collectors first, then hands the offer to the
 * view model, then registers the post-login and back-press handlers. The detail view is built
 * inside the userLoggedIn collector, so the collectors for like, dislike and save change nothing
 * on screen until that flow has emitted once. Taps in the detail view come back through the
 * listener methods, which call the view model, and its result flows update the view, show dialogs
 * or pass data to the previous back stack entry.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentCrowdOfferBinding
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class CrowdOfferFragment : Hilt_CrowdOfferFragment(), OnOfferActionsListener,
    OnCrowdOfferActionsListener {

    //region Member Objects

    //used to pass data between fragments/activities
    private val args by navArgs<CrowdOfferFragmentArgs>()

    //viewModel used for connecting data and view for crowdOffer activity
    private val crowdOfferViewModel by viewModels<CrowdOfferViewModel>()

    /**
     * Nullable and delegated to viewLifecycle, so every use below goes through a null check or an
     * early return rather than assuming a live view.
     */
    private var binding: FragmentCrowdOfferBinding? by viewLifecycle()
    /**
     * Stays null until userLoggedIn first emits, and is replaced by a new instance on every later
     * emission, so the like, dislike and save collectors update whichever instance is current.
     */
    private var crowdOfferDetailsView: CrowdOfferDetailsView? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started. Only RESULT_OK resumes the save; any other result changes nothing.
     */
    private val savedAfterLoginResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            crowdOfferViewModel.saveOffer()
            crowdOfferViewModel.loadUser()
        }
    }

    //endregion

    //region Lifecycle Methods

    //creates view and return item defined in xml
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCrowdOfferBinding.inflate(inflater, container, false)

        return binding?.root
    }

    //called for view is created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()

        // The top margin is cleared and the close button hidden for this screen. The offer is
        // handed to the view model only inside this block, so a null binding means no offer is
        // set.
        binding?.let { binding ->
            val layoutParams = binding.offerViewConstraintLayout
                .layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            binding.offerViewConstraintLayout.layoutParams = layoutParams
            binding.xButtonImageView.visibility = View.GONE
            crowdOfferViewModel.setCrowdOffer(args.crowdOffer)
        }

        // Set by the login that Save opened (loginThenSaveCrowdOffer): the save goes on after it.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("claimed_after_login")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    // The key is removed before saving because LiveData gives its last value to
                    // each new observer; without this, a recreated view would see true again and
                    // save a second time.
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("claimed_after_login")
                    crowdOfferViewModel.saveOffer()
                    crowdOfferViewModel.loadUser()
                }
            }

        // Logs an "Offer Details" screen event each time the view is created.
        ActivityController.sendTracker(requireContext(), "Offer Details")

        // Tied to the fragment's lifecycle rather than the view's, so it is removed when the
        // fragment is destroyed. The current offer is written back on every back press so the
        // previous screen sees likes, saves and other changes.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // Hand the current crowd offer back to the previous screen before leaving
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "crowd_offer",
                crowdOfferViewModel.getCrowdOffer()
            )

            // The callback disables itself before calling onBackPressed, so the dispatcher passes
            // the press on to the next handler instead of calling this callback again.
            if (isEnabled) {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    //endregion

    //region Set

    private fun setCollectors() {
        observeOnLifecycle {
            crowdOfferViewModel.userLoggedIn.launchAndCollectFlow(this) {
                val crowdOffer = crowdOfferViewModel.getCrowdOffer() ?: return@launchAndCollectFlow

                //Get user data from the crowdOfferViewModel
                val user = crowdOfferViewModel.getUser()
                // A missing user becomes id 0 for the detail view.
                val userId = user?.id ?: 0
                val userLocation =
                    if (CoreLocation.isGPSActive(requireContext())) args.userLocation else null
                val binding = binding ?: return@launchAndCollectFlow
                crowdOfferDetailsView = CrowdOfferDetailsView(
                    binding.mainOfferConstraintLayout,
                    crowdOffer,
                    this@CrowdOfferFragment
                )

                //set crowd offer details
                crowdOfferDetailsView?.init(true, userLocation, userId)

                //Set up map
                crowdOfferDetailsView?.setLocationListener(
                    userLocation, this@CrowdOfferFragment,
                    false
                )

                // If user hasn't logged yet, provide listeners to perform login first thing after clicked
                if (it == true && crowdOffer.isSaved) {
                    // Shown as saved only when the emitted value is true and the offer is already
                    // saved; for example, a logged-in user with an unsaved offer, or any
                    // logged-out user, gets the save listeners instead.
                    crowdOfferDetailsView?.savedOffer()
                } else {
                    crowdOfferDetailsView?.setSaveOfferListeners(this@CrowdOfferFragment)
                }
            }

            crowdOfferViewModel.crowdOfferReported.launchAndCollectFlow(this) {
                //TODO: What happens when crowd offer reported?
            }

            crowdOfferViewModel.crowdOfferDisliked.launchAndCollectFlow(this) {
                // The view keeps its own offer reference, so the view model's current offer is
                // copied in before likes and dislikes are redrawn; the liked collector below does
                // the same.
                val crowdOffer = crowdOfferViewModel.getCrowdOffer() ?: return@launchAndCollectFlow

                //set crowd offer details
                crowdOfferDetailsView?.crowdOffer = crowdOffer
                crowdOfferDetailsView?.updateLikeAndDislike()
            }

            crowdOfferViewModel.crowdOfferLiked.launchAndCollectFlow(this) {
                val crowdOffer = crowdOfferViewModel.getCrowdOffer() ?: return@launchAndCollectFlow

                //set crowd offer details
                crowdOfferDetailsView?.crowdOffer = crowdOffer
                crowdOfferDetailsView?.updateLikeAndDislike()
            }

            // After the user confirms the dialog, the previous entry gets a bundle marking the
            // deletion with the offer id (0 if no offer is held), then this screen is popped.
            crowdOfferViewModel.crowdOfferDeleted.launchAndCollectFlow(this) { message ->
                DialogUtils.createAlert(requireContext(), message.toString()) { _, _ ->
                    val bundle = Bundle()
                    bundle.putBoolean("crowd_offer_deleted", true)
                    bundle.putInt("crowd_offer_id", crowdOfferViewModel.getCrowdOffer()?.id ?: 0)
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "crowd_offer_bundle",
                        bundle
                    )
                    findNavController().popBackStack()
                }
            }

            crowdOfferViewModel.crowdOfferSaved.launchAndCollectFlow(this) {
                val crowdOffer = crowdOfferViewModel.getCrowdOffer() ?: return@launchAndCollectFlow
                crowdOfferDetailsView?.crowdOffer = crowdOffer
                crowdOfferDetailsView?.savedOffer()
            }

            crowdOfferViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                // Matched without regard to case; an expired session posts a forced-logout event
                // and leaves this screen once the dialog is confirmed.
                if (it.message.lowercase().contains("token expired")) {
                    val message = getString(R.string.session_expired_logout)
                    DialogUtils.createErrorAlert(requireContext(), message) { _, _ ->
                        EventBus.getDefault()
                            .post("co.welravex.justnow.FORCE_LOGOUT")
                        findNavController().popBackStack()
                    }
                } else DialogUtils.createErrorAlert(requireContext(), it)
            }

            crowdOfferViewModel.okAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createAlert(requireContext(), it.title, it.message)
            }

            crowdOfferViewModel.toastMessage.launchAndCollectFlow(this) {
                DialogUtils.showToast(requireContext(), it)
            }

            crowdOfferViewModel.progressBarStatus.launchAndCollectFlow(this) {
                binding?.progressBar?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    //endregion

    //region Actions

    override fun onLocationClick(bundle: Bundle) {
        // Sends the bundle under "location_selected", then pops back to mainFragment, keeping
        // mainFragment itself on the stack.
        setFragmentResult("location_selected", bundle)
        findNavController().popBackStack(R.id.mainFragment, false)
    }

    //endregion

    //region Listeners

    override fun onSave(crowdOffer: CrowdOffer) {
        //Check user Exist and Logged.
        val isUserLoggedIn = crowdOfferViewModel.isUserLoggedIn()
        // Logged in and online saves at once; logged in but offline shows a toast; logged out
        // opens login with the offer, and the save then goes on through "claimed_after_login".
        if (isUserLoggedIn) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) crowdOfferViewModel.saveOffer()
            else DialogUtils.showToast(requireContext(), getString(R.string.something_wrong))
        } else {
            val action =
                CrowdOfferFragmentDirections.loginThenSaveCrowdOffer(
                    true,
                    crowdOffer = crowdOffer
                )
            findNavController().safeNavigate(action)
        }
    }

    /**
     * Here and in the three listeners below, the view model acts on the offer it holds, not on the
     * crowdOffer argument.
     */
    override fun onReport(crowdOffer: CrowdOffer, reasonId: Int) {
        crowdOfferViewModel.report(reasonId)
    }

    override fun onDislike(crowdOffer: CrowdOffer) {
        crowdOfferViewModel.dislike()
    }

    override fun onLike(crowdOffer: CrowdOffer) {
        crowdOfferViewModel.like()
    }

    override fun onDelete(crowdOffer: CrowdOffer) {
        crowdOfferViewModel.delete()
    }

    //endregion
}
