/*
 * Shows a list of claimed offers in one of two modes, chosen by the fromValidation navigation
 * argument. In the normal mode it builds the user's offers path, fetches the first page, and pages
 * further when the list is scrolled to the bottom. In the validation mode it loads the validated
 * offers for args.shopId once, with no paging. Collectors are registered before any load starts,
 * so every result from ClaimedListViewModel lands in the adapter and the status bar. Paging relies
 * on a handshake: the scroll listener detaches itself when it asks for a page, and the offers
 * collector clears the in-flight flag and attaches it again.
 */
package co.welravex.justnow.ui.offerslist.claimedlist

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentClaimedListBinding
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.mainscreen.main.MainViewModel
import co.welravex.justnow.ui.offerslist.dealslist.OffersAdapter
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClaimedListFragment : Hilt_ClaimedListFragment(), OnOfferActionsListener {
    /**
     * fromValidation picks the mode; shopId is read only in the validation mode.
     */
    private val args: ClaimedListFragmentArgs by navArgs()
    /**
     * Created in initViews with an empty list; only the offers collector fills it.
     */
    private var offersAdapter: OffersAdapter? = null
    private val claimedListViewModel: ClaimedListViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Handed to the adapter and to both detail-screen directions.
     */
    private var currentLocation: LatLng? = null
    /**
     * Built only in the normal mode; in the validation mode it stays null, so the add and remove
     * calls below are skipped.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Every use goes through a null-safe call, so code that runs while no view exists has no
     * effect.
     */
    private var binding: FragmentClaimedListBinding? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentClaimedListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collectors come first so that no emission from the loads started in initViews is missed.
        setCollectors()
        initViews()
    }

    private fun initViews() {
        // This must run before the path is built, because the path reads
        // claimedListViewModel.user.
        claimedListViewModel.initData(mainViewModel.user.value)
        binding?.let { fragmentBinding ->
            // load offers
            if (!args.fromValidation) {
                // Setting path also makes onResume send the tracker, which it does only when path
                // is non-null.
                claimedListViewModel.path = "users/${claimedListViewModel.user?.id}/offers"
                ActivityController.sendTracker(requireContext(), "Claimed Offers list")
                validateViewStates()
                // With no network the status bar shows the offline state, and loadClaimedOffers is
                // called instead of requestOffers.
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    fragmentBinding.statusTextView?.let { statusTextView ->
                        ActivityController.setNoInternetStatusBar(statusTextView)
                    }
                    claimedListViewModel.loadClaimedOffers()
                } else {
                    // The scroll listener later calls the same method with true.
                    claimedListViewModel.requestOffers(false)
                }
            } else {
                validateViewStates()
                claimedListViewModel.loadValidatedOffers(args.shopId)
            }

            // Starts empty and is filled through update() when the offers flow emits.
            offersAdapter = OffersAdapter(emptyList(), currentLocation, this@ClaimedListFragment, false)
            fragmentBinding.offersRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // Lets RecyclerView skip measuring itself again when the adapter's contents
                // change.
                setHasFixedSize(true)
                adapter = offersAdapter
            }

            // setup pagination on offers list
            if (!args.fromValidation) {
                // Only the normal mode pages; validated offers arrive in a single load.
                setupScrollListener()
            }
        }
    }

    // hides the action bar's right button and locks the end drawer closed
    private fun validateViewStates() {
        (activity as? MainActivity)?.binding?.let { activityBinding ->
            activityBinding.actionBar.rightButtonImageView.visibility = View.GONE
            // Only the END drawer is locked, and it stays closed; drawers at other edges are left
            // as they were.
            activityBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
        }
    }

    private fun setupScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list can't move further down, so a page
                // is requested only at the bottom and only while no request is in flight. The
                // listener then detaches itself, so further scroll-state changes can't send the
                // same request twice before the results arrive.
                if (!recyclerView.canScrollVertically(1) && !claimedListViewModel.isOffersRequestOngoing) {
                    claimedListViewModel.requestOffers(true)
                    Log.e("requested offers", "huh")
                    scrollListener?.let { scrollListener ->
                        binding?.offersRecyclerView?.removeOnScrollListener(scrollListener)
                    }
                }
            }
        }
    }

    /**
     * Opens the claimed-offer detail through safeNavigate, passing the offer and currentLocation.
     */
    override fun onOfferClick(offer: Offer) {
        Log.d("list offer", offer.id.toString())
        findNavController().safeNavigate(
            ClaimedListFragmentDirections.openClaimedOffer(
                offer,
                currentLocation
            )
        )
    }

    override fun onLocationClick(bundle: Bundle) {
        setFragmentResult("location_selected", bundle)
        // Pops every destination above mainFragment and keeps mainFragment itself, since inclusive
        // is false; the bundle travels under the "location_selected" key.
        findNavController().popBackStack(R.id.mainFragment, false)
    }

    override fun onCrowdOfferClick(crowdOffer: CrowdOffer) {
        findNavController().safeNavigate(
            ClaimedListFragmentDirections.openSavedCrowdOffer(
                crowdOffer,
                currentLocation
            )
        )
    }

    private fun setCollectors() {
        observeOnLifecycle { scope ->
            claimedListViewModel.offers.launchAndCollect(scope) { offers ->
                claimedListViewModel.isOffersRequestOngoing = false
                // An emission ends the in-flight request, so the flag is cleared and the paging
                // listener is attached again; in the validation mode it is null and nothing is
                // attached.
                scrollListener?.let { scrollListener ->
                    binding?.offersRecyclerView?.addOnScrollListener(scrollListener)
                }
                //offer list
                offersAdapter?.update(offers)
                // Read after the adapter update, so the status text reflects the latest list.
                val activeOffersCount = claimedListViewModel.getActiveOffersCount()
                binding?.let { fragmentBinding ->
                    fragmentBinding.statusTextView?.let { statusTextView ->
                        if (NetworkUtils.isNetworkAvailable(requireContext())) {
                            ActivityController.setStatusText(statusTextView, false, false, activeOffersCount)
                        } else {
                            ActivityController.setNoInternetStatusBar(statusTextView)
                        }
                    }
                }
            }
            // In the validation flow an empty answer leaves nothing to show. Dismissing the alert
            // returns to the previous screen.
            claimedListViewModel.noValidatedOffers.launchAndCollectFlow(scope) {
                DialogUtils.createAlert(requireContext(), getString(R.string.alert), getString(R.string.no_results)) { _, _ ->
                    findNavController().popBackStack()
                }
            }
            // Each error message opens its own error dialog.
            claimedListViewModel.errorAlertMessage.launchAndCollectFlow(scope) { message ->
                DialogUtils.createErrorAlert(requireContext(), message)
            }
            // Each emitted value supplies both the title and the message of a plain alert.
            claimedListViewModel.okAlertMessage.launchAndCollectFlow(scope) {
                DialogUtils.createAlert(requireContext(), it.title, it.message)
            }
            // Toggles between VISIBLE and GONE, so a hidden bar takes up no layout space.
            claimedListViewModel.progressBarStatus.launchAndCollectFlow(scope) { show ->
                binding?.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
            }
            // Keeps the status bar in step with connectivity changes the activity reports. Going
            // online restores the active-offer count, and going offline shows the no-internet
            // state.
            mainViewModel.internetStatusChanged.launchAndCollectFlow(scope) { status ->
                if (status) {
                    val activeOffersCount = claimedListViewModel.getActiveOffersCount()
                    binding?.let { fragmentBinding ->
                        fragmentBinding.statusTextView?.let { statusTextView ->
                            ActivityController.setStatusText(statusTextView, false, false, activeOffersCount)
                        }
                    }
                } else {
                    binding?.let { fragmentBinding ->
                        fragmentBinding.statusTextView?.let { statusTextView ->
                            ActivityController.setNoInternetStatusBar(statusTextView)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // In the validation mode path is never set by this class, so resuming sends no tracker
        // event there.
        if (claimedListViewModel.path != null) {
            ActivityController.sendTracker(requireContext(), "Claimed Offers list")
        }
    }
}
