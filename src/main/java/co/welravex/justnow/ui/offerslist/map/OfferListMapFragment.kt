/*
 * Shows the offers passed in through the fragment arguments as a horizontal carousel of cards that
 * snaps one card at a time, and keeps it in step with the activity-scoped MainViewModel.
 * onViewCreated builds the list, the adapter and the entry position, then starts the view model
 * collectors and the post-login result observer. Both steps run only when the host is MainActivity
 * and arguments exist. Each offersLiveData emission is filtered down to the offers passed in, and
 * that list drives the adapter, the page indicator (dots for 20 or fewer, a text counter above
 * that) and the scroll back to the chosen offer. Card actions go to the view model or to
 * navigation.
 */
package co.welravex.justnow.ui.offerslist.map

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.utils.Constants
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.DisplayUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentOfferListMapBinding
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.mainscreen.main.MainFragmentDirections
import co.welravex.justnow.ui.mainscreen.main.MainViewModel
import co.welravex.justnow.ui.offerslist.dealslist.OffersAdapter
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.CenteredItemDecoration
import co.welravex.justnow.ui.views.CirclePagerIndicatorDecoration
import co.welravex.justnow.ui.views.startMapsDirections
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferListMapFragment : Hilt_OfferListMapFragment(), OnOfferActionsListener {

    /**
     * Null until onViewCreated creates it, and the sheet-state collector returns early while it is
     * null.
     */
    var offersAdapter: OffersAdapter? = null

    private val mainViewModel: MainViewModel by activityViewModels()

    var binding: FragmentOfferListMapBinding? by viewLifecycle()

    /**
     * Pixel offset for the dots while the sheet is collapsed, set in onViewCreated as dpToPx(150)
     * minus dpToPx(20).
     */
    private var indicatorPeekPosition = 0
    /**
     * The decoration currently attached, kept so it can be removed before a replacement is added;
     * otherwise several rows of dots would be drawn at once.
     */
    private var circlePagerIndicatorDecoration: CirclePagerIndicatorDecoration? = null
    /**
     * The fixed set this screen may show. Later emissions are filtered against it, and while it is
     * empty the offersLiveData observer does nothing.
     */
    private var offers: List<BaseOffer> = emptyList()
    /**
     * Index into offers (the argument list), not into the filtered list shown. It stays null when
     * no offerId was given or no entry matched.
     */
    private var scrollToPositionIndex: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOfferListMapBinding.inflate(layoutInflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = this.arguments
        // Without both conditions nothing is set up: no adapter, no collectors and no login
        // observer.
        if (this.activity is MainActivity) {
            if (args != null) {
                binding?.apply {

                    indicatorPeekPosition = DisplayUtils.dpToPx(requireContext(), 150) - DisplayUtils.dpToPx(
                        requireContext(),
                        20
                    )

                    // recyclerview
                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                    offersRecyclerView.setHasFixedSize(true)
                    offersRecyclerView.isNestedScrollingEnabled = false
                    offersRecyclerView.layoutManager = linearLayoutManager
                    val snapHelper = PagerSnapHelper()
                    // Snapping settles scrolling on one card, which keeps the counter built from
                    // the first visible position in step with the card the user sees.
                    snapHelper.attachToRecyclerView(offersRecyclerView)
                    offersRecyclerView.addItemDecoration(CenteredItemDecoration())
                    offersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // The position is 1-based. With the first card visible out of 25
                            // offers shown, this shows "1/25".
                            val index = "${linearLayoutManager.findFirstVisibleItemPosition() + 1}/${recyclerView.adapter?.itemCount}"
                            indicatorTextView.text = index
                        }
                    })
                    // Created with the collapsed-sheet position but not attached here. The
                    // offersLiveData observer or the sheet-state collector adds it later.
                    circlePagerIndicatorDecoration = CirclePagerIndicatorDecoration(
                        CirclePagerIndicatorDecoration.IndicatorPosition.CUSTOM,
                        indicatorPeekPosition.toFloat()
                    )

                    // A missing key gives an empty list, which disables the offersLiveData
                    // observer.
                    offers = args.getParcelableArrayList("offers") ?: emptyList()
                    // -1 means no offer was chosen on entry.
                    val offerId = args.getInt("offerId", -1)
                    // This flag picks which subtype offerId is matched against. Entries of the
                    // other subtype are skipped even when their id is equal.
                    val isCrowdOffer = args.getBoolean("is_crowd_offer", false)

                    // A location is handed to the adapter only while GPS is active; otherwise the
                    // adapter gets null.
                    val location = if (CoreLocation.isGPSActive(requireActivity())) mainViewModel.userLocation else null
                    offersAdapter = OffersAdapter(offers, location, this@OfferListMapFragment, true)
                    offersRecyclerView.adapter = offersAdapter

                    // Example: offerId 7, isCrowdOffer false, offers [CrowdOffer id 7, Offer id 7]
                    // gives scrollToPositionIndex 1. The first match wins.
                    if (offerId != -1) {
                        for (index in offers.indices) {
                            if (!isCrowdOffer && offers[index] is Offer) {
                                if ((offers[index] as Offer).id == offerId) {
                                    scrollToPositionIndex = index
                                    break
                                }
                            } else if (isCrowdOffer && offers[index] is CrowdOffer) {
                                if ((offers[index] as CrowdOffer).id == offerId) {
                                    scrollToPositionIndex = index
                                    break
                                }
                            }
                        }
                    }
                }

                setCollectors()
                setNavigationObservers()
            }
        }
    }

    private fun setCollectors() {
        this.observeOnLifecycle {
            mainViewModel.crowdOfferReported.launchAndCollectFlow(this) {
            }

            // trySend does not suspend and its result is ignored, so a full or closed channel
            // drops the signal without notice.
            mainViewModel.crowdOfferDeleted.launchAndCollectFlow(this) {
                mainViewModel.dismissBottomSheet.trySend(Any())
                mainViewModel.refreshTheMap.trySend(Any())
            }

            mainViewModel.onClaimAlert.launchAndCollectFlow(this) {
                DialogUtils.createDontShowThisAgainAlert(
                    requireContext(),
                    Constants.ON_CLAIM_WARNING,
                    getString(R.string.warning),
                    getString(R.string.on_claim_warning)
                )
            }

            mainViewModel.isBottomSheetExpanded.launchAndCollectFlow(this) { isExpanded ->
                if (offersAdapter == null) return@launchAndCollectFlow

                // Lists of more than 20 offers show the text counter instead of dots, so only its
                // constraints move. For 20 or fewer, the dot decoration is rebuilt for the new
                // sheet state. This threshold checks the offers shown, that is the filtered list.
                if (offersAdapter!!.itemCount > 20) {
                    // Clones the current constraints of the root layout so that only the counter's
                    // vertical anchor changes when they are applied.
                    val set = ConstraintSet()
                    // The nullable cast returns when the view is already gone. A non-null root
                    // that is not a ConstraintLayout would throw here.
                    val mapView = this@OfferListMapFragment.view as ConstraintLayout? ?: return@launchAndCollectFlow
                    set.clone(mapView)

                    // When the sheet is expanded, the counter is pinned to the parent's bottom
                    // edge. Its top constraint is cleared first so the two anchors do not
                    // conflict.
                    if (isExpanded) {
                        set.clear(R.id.indicatorTextView, ConstraintSet.TOP)
                        set.connect(R.id.indicatorTextView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    } else {
                        // The full display height from the system resources, not the fragment's
                        // own height. The top margin becomes that height divided by
                        // BOTTOM_SHEET_PEEK_SCALE, minus 30 dp in pixels.
                        val height = Resources.getSystem().displayMetrics.heightPixels
                        set.clear(R.id.indicatorTextView, ConstraintSet.BOTTOM)
                        set.connect(R.id.indicatorTextView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (height / Constants.BOTTOM_SHEET_PEEK_SCALE).toInt() - DisplayUtils.dpToPx(requireContext(), 30))
                    }
                    set.applyTo(mapView)
                } else {
                    // The old decoration is removed before the new one is made; otherwise both
                    // would draw.
                    circlePagerIndicatorDecoration?.let { decor ->
                        binding?.apply {
                            offersRecyclerView?.removeItemDecoration(decor)
                        }
                    }
                    circlePagerIndicatorDecoration = when (isExpanded) {
                        true -> CirclePagerIndicatorDecoration(CirclePagerIndicatorDecoration.IndicatorPosition.BOTTOM)
                        false -> CirclePagerIndicatorDecoration(CirclePagerIndicatorDecoration.IndicatorPosition.CUSTOM, indicatorPeekPosition.toFloat())
                    }
                    circlePagerIndicatorDecoration?.let { decor ->
                        binding?.apply {
                            offersRecyclerView?.addItemDecoration(decor)
                        }
                    }
                }
            }

            // Unlike the flows above, this is LiveData tied to viewLifecycleOwner. It redelivers
            // the latest list whenever a new view starts observing.
            mainViewModel.offersLiveData.observe(viewLifecycleOwner) { list ->
                if (offers.isNotEmpty()) {
                    // keep only the offers shown on this screen
                    val newOffersCopy = list.toMutableList()
                    // Removing through the iterator avoids a ConcurrentModificationException. Each
                    // element is checked against every passed-in offer, so the cost grows with the
                    // product of the two sizes.
                    val iterator = newOffersCopy.iterator()
                    while (iterator.hasNext()) {
                        if (!isBaseOfferInArray(offers, iterator.next())) iterator.remove()
                    }

                    circlePagerIndicatorDecoration?.let { decor ->
                        binding?.apply {
                            offersRecyclerView?.removeItemDecoration(decor)
                        }
                    }

                    // Above 20 offers the dots stay removed and the counter resets to "1/size";
                    // the scroll listener updates it after that.
                    if (newOffersCopy.size > 20) {
                        val index = "1/${newOffersCopy.size}"
                        binding?.apply {
                            indicatorTextView?.apply {
                                text = index
                                visibility = View.VISIBLE
                            }
                        }
                    } else {
                        circlePagerIndicatorDecoration?.let { decor ->
                            binding?.apply {
                                offersRecyclerView?.addItemDecoration(decor)
                            }
                        }
                        binding?.indicatorTextView?.visibility = View.GONE
                    }

                    // The adapter is updated before the scroll, so the position found below refers
                    // to the new items.
                    offersAdapter?.update(newOffersCopy)

                    // The index stays set, so every list emission scrolls back to the offer chosen
                    // on entry. It points into the offers passed in, so that offer is looked up in
                    // the list shown.
                    scrollToPositionIndex?.let { index ->
                        val position = newOffersCopy.indexOfFirst { isBaseOfferInArray(listOf(offers[index]), it) }
                        // Wrapping the chosen offer in a one-item list reuses the subtype-and-id
                        // match to find where it now sits in the filtered list.
                        binding?.offersRecyclerView?.scrollToPosition(position)
                    }
                }
            }

            mainViewModel.toastMessage.launchAndCollectFlow(this) {
                DialogUtils.showToast(requireContext(), it)
            }
        }
    }

    private fun setNavigationObservers() {
        // The login result is read from this entry's savedStateHandle under
        // "action_after_login_bundle".
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("action_after_login_bundle")
            ?.observe(viewLifecycleOwner, Observer { bundle ->
                val loginAction = bundle.getInt("action_after_login", 0)

                // Each known action optionally refreshes the data and reloads the user when
                // "reload_menu" is set, then repeats the request that needed a login. Codes not
                // listed here, including the default 0, do nothing.
                when (loginAction) {
                    Constants.REQUEST_DISLIKE_AFTER_LOGIN -> {
                        if (bundle.getBoolean("reload_menu", false)) {
                            mainViewModel.refreshDataAfterLogin.trySend(true)
                            mainViewModel.loadUser()
                        }
                        mainViewModel.dislike()
                    }

                    Constants.REQUEST_LIKE_AFTER_LOGIN -> {
                        if (bundle.getBoolean("reload_menu", false)) {
                            mainViewModel.refreshDataAfterLogin.trySend(true)
                            mainViewModel.loadUser()
                        }
                        mainViewModel.like()
                    }

                    Constants.REQUEST_REPORT_AFTER_LOGIN -> {
                        val reasonId: Int = bundle.getInt("reason_id", -1)

                        if (bundle.getBoolean("reload_menu", false)) {
                            mainViewModel.refreshDataAfterLogin.trySend(true)
                            mainViewModel.loadUser()
                        }

                        // A report is sent only when a reason id came back; -1 means none was
                        // given.
                        if (reasonId != -1) mainViewModel.report(reasonId)
                    }

                    Constants.REQUEST_SAVED_AFTER_LOGIN -> {
                        if (bundle.getBoolean("reload_menu", false)) {
                            mainViewModel.refreshDataAfterLogin.trySend(true)
                            mainViewModel.loadUser()
                        }
                        mainViewModel.saveOffer()
                    }
                }
                // The bundle is removed after handling, so a redelivery to a new observer does not
                // repeat the action.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>("action_after_login_bundle")
            })
    }

    /**
     * Matches on both subtype and id: an Offer with id 5 and a CrowdOffer with id 5 are not
     * treated as the same. An empty list returns false.
     */
    private fun isBaseOfferInArray(offers: List<BaseOffer>, baseOffer: BaseOffer): Boolean {
        for (index in offers.indices) {
            if (offers[index] is Offer && baseOffer is Offer) {
                if ((offers[index] as Offer).id == baseOffer.id) {
                    return true
                }
            } else if (offers[index] is CrowdOffer && baseOffer is CrowdOffer) {
                if ((offers[index] as CrowdOffer).id == baseOffer.id) {
                    return true
                }
            }
        }
        return false
    }

    // Offers Actions
    override fun onLocationClick(directions: List<Double>) {
        startMapsDirections(requireContext(), directions)
    }

    override fun onOfferClick(offer: Offer) {
        // The offer is stored on the view model before navigating, alongside the navigation
        // arguments.
        mainViewModel.currentOfferForDetails = offer

        val action = MainFragmentDirections.openOfferDetails(
            offer = offer,
            userLocation = mainViewModel.userLocation
        )
        findNavController().safeNavigate(action)
    }

    override fun onClaim(offer: Offer, isValidate: Boolean) {
        // Returns when the fragment is detached, before any requireContext call.
        if (activity == null) return

        // Claims only when the user is logged in and isValidate is false; in every other case the
        // call does nothing. Without a network connection, a toast is shown instead.
        if (mainViewModel.isUserLoggedIn() && !isValidate) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                mainViewModel.claimOffer(offer)
            } else {
                DialogUtils.showToast(requireContext(), getString(R.string.something_wrong))
            }
        }
    }

    override fun onSave(crowdOffer: CrowdOffer) {
        // Stored before the login check, so the offer stays set even when the save does not run.
        // saveOffer takes no argument.
        mainViewModel.crowdOffer = crowdOffer

        if (mainViewModel.isUserLoggedIn()) {
            // A null context also takes the toast branch, which passes that possibly null context
            // to showToast.
            if (context != null && NetworkUtils.isNetworkAvailable(requireContext())) {
                mainViewModel.saveOffer()
            } else {
                DialogUtils.showToast(context, getString(R.string.something_wrong))
            }
        }
    }
}
