/*
 * Shows the offers held by the activity-scoped MainViewModel as a list, with a search field, a
 * status bar and a progress bar. onViewCreated registers the collectors before initViews builds
 * the adapter, reads the stored location and wires the search field. Search, icon and connectivity
 * events all end in searchOffers, which pushes the current text into the view model's filter and
 * reapplies it. The view model then emits new offers, which refill the adapter and the status
 * text. Taps on list items open detail screens or return a chosen location to mainFragment.
 */
package co.welravex.justnow.ui.offerslist.dealslist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.R
import co.welravex.justnow.core.location.CoreLocation
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentDealsListBinding
import co.welravex.justnow.ui.mainscreen.main.MainViewModel
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.UIUtils
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DealsListFragment : Hilt_DealsListFragment(), View.OnClickListener, OnOfferActionsListener {
    /**
     * Scoped to the activity, so the filters, offers and alert flows are the same instance other
     * fragments of that activity get through activityViewModels.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Nullable, so every access below goes through a safe call; only this class may assign it.
     */
    internal var binding: FragmentDealsListBinding? by viewLifecycle()
        private set
    /**
     * Set only in initViews and only while GPS is active, from the stored coordinates; otherwise
     * it stays null and is passed as null to the adapter and to both detail screens.
     */
    private var currentLocation: LatLng? = null
    /**
     * Null until initViews creates it, so an offers emission before then only updates the status
     * text.
     */
    private var offersAdapter: OffersAdapter? = null

    /**
     * Opens offer details with the offer and the possibly null current location.
     */
    override fun onOfferClick(offer: Offer) {
        Log.d("list offer", "" + offer.id)
        // Navigate to Offer details screen
        val action = DealsListFragmentDirections.openOffer(offer, currentLocation)
        findNavController().safeNavigate(action)
    }

    /**
     * Publishes the bundle as a fragment result under "location_selected", then pops back to
     * mainFragment without removing it, so a listener for that key there can pick up the location.
     */
    override fun onLocationClick(bundle: Bundle) {
        setFragmentResult("location_selected", bundle)
        findNavController().popBackStack(R.id.mainFragment, false)
    }

    override fun onCrowdOfferClick(crowdOffer: CrowdOffer) {
        // Navigate to crowd offer details screen
        val action = DealsListFragmentDirections.openCrowdOffer(crowdOffer, currentLocation)
        findNavController().safeNavigate(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentDealsListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Collectors are registered first, then the views and adapter are built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()
        initViews()
    }

    private fun initViews() {
        binding?.let {
            it.currentFilterTypes = mainViewModel.currentFilterTypes
            it.viewModel = mainViewModel
            // Lets LiveData expressions in the bound layout follow the view lifecycle.
            it.lifecycleOwner = viewLifecycleOwner
            ActivityController.sendTracker(requireContext(), "Offers list")
            setSearchEditText()
            // Only the offline case is handled here; once online, the status text comes from the
            // offers observer.
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                binding?.statusTextView?.let { textView -> ActivityController.setNoInternetStatusBar(textView) }
            }
            // The adapter gets this value when it is built just below, so it uses the location as
            // read here.
            if (CoreLocation.isGPSActive(requireContext())) {
                val lat = SharedPrefUtils.getInstance(requireContext()).getDouble("location_lat")
                val lng = SharedPrefUtils.getInstance(requireContext()).getDouble("location_lng")
                currentLocation = LatLng(lat, lng)
            }
            it.offersRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                offersAdapter = OffersAdapter(
                    currentLocation = currentLocation,
                    onOfferActionsListener = this@DealsListFragment
                )
                adapter = offersAdapter
            }
        }

        // Disables itself and then re-dispatches back, so the next handler or the default pops
        // this screen. Without disabling first, onBackPressed would re-enter this callback.
        // Registered with the view as owner, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (isEnabled) {
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupScrollListener() {
    }

    private fun setCollectors() {
        // On each offers emission the adapter is refilled and the status bar rebuilt from the
        // active filter count, whether keywords exist and the active offer count, or set to the
        // no-internet state when offline.
        observeOnLifecycle {
            mainViewModel.offersLiveData.observe(viewLifecycleOwner) { offers ->
                offersAdapter?.update(offers)

                val withFilters = mainViewModel.filterTypes.getNumberOfActiveFilters() != 0
                val withSearchKeywords = mainViewModel.filterTypes.searchKeywords.isNotEmpty()
                val activeOffersCount = mainViewModel.getActiveOffersCount()
                binding?.statusTextView?.let {
                    if (NetworkUtils.isNetworkAvailable(requireContext())) ActivityController.setStatusText(it, withSearchKeywords, withFilters, activeOffersCount)
                    else ActivityController.setNoInternetStatusBar(it)
                }
            }

            // With keywords present the search icon becomes the close icon and the clear button is
            // hidden, so a tap on that icon resets the search, as handled in onClick.
            mainViewModel.filterActive.launchAndCollect(this) {
                if (mainViewModel.filterTypes.searchKeywords.isEmpty()) {
                    binding?.searchIconImageView?.setImageResource(R.drawable.ic_search)
                } else {
                    binding?.searchXIconImageView?.visibility = View.GONE
                    binding?.searchIconImageView?.setImageResource(R.drawable.close_orange)
                }
            }

            // Either change in connectivity updates the status bar and reruns the search, so the
            // list is requested again once the connection comes back.
            mainViewModel.internetStatusChanged.launchAndCollectFlow(this) {
                if (it) binding?.statusTextView?.text = getString(R.string.internet_conn)
                else binding?.statusTextView?.let {
                    ActivityController.setNoInternetStatusBar(it)
                }
                searchOffers()
            }

            mainViewModel.errorAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createErrorAlert(requireContext(), it)
            }

            mainViewModel.okAlertMessage.launchAndCollectFlow(this) {
                DialogUtils.createAlert(requireContext(), it.title, it.message)
            }

            mainViewModel.progressBarStatus.launchAndCollectFlow(this) {
                binding?.progressBar?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Only the two search icons are registered as click targets in setSearchEditText. The right
     * button branch applies the filter through updateFilter alone and warns when offline.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rightButtonImageView -> {
                binding?.searchEditText?.clearFocus()
                addSpaceToSearchEditText() // If user click search and filter button, we make sure that the search text finishes with ' '.
                mainViewModel.updateFilter()
                if (!NetworkUtils.isNetworkAvailable(requireContext())) DialogUtils.createAlert(requireContext(), getString(R.string.no_internet_conn))
                UIUtils.hideSoftKeyboard(view)
            }
            // Works as a toggle: while a filter is active the icon shows the close image and a tap
            // resets the search; otherwise it searches, but only if the field has any text.
            R.id.searchIconImageView -> {
                binding?.searchXIconImageView?.visibility = View.GONE
                UIUtils.hideSoftKeyboard(binding?.searchEditText)
                if (mainViewModel.filterActive.value == true) {
                    binding?.searchIconImageView?.setImageResource(R.drawable.ic_search)
                    mainViewModel.resetSearchFilterForMap()
                } else {
                    if((binding?.searchEditText?.text?.length ?: 0) > 0) {
                        addSpaceToSearchEditText()
                        searchOffers()
                    }
                }
            }
            R.id.searchXIconImageView -> {
                mainViewModel.resetSearchFilterForMap()
            }
        }
    }

    /**
     * updateFilter must run first so applyOrDeactivateFilters acts on the latest filter values.
     */
    internal fun searchOffers() {
        mainViewModel.updateFilter()
        mainViewModel.applyOrDeactivateFilters()
    }

    /**
     * For example "pizza" becomes "pizza ", while "pizza " and "   " are left unchanged. The
     * append also fires the text watcher below.
     */
    private fun addSpaceToSearchEditText() {
        val text = binding?.searchEditText?.text.toString()
        // Make sure that a non-blank search text finishes with ' '.
        if (text.trim().isNotEmpty() && !text.endsWith(" ")) {
            binding?.searchEditText?.append(" ")
        }
    }

    private fun setSearchEditText() {
        binding?.apply {
            searchXIconImageView.setOnClickListener(this@DealsListFragment)
            searchIconImageView.setOnClickListener(this@DealsListFragment)
            // The text is read before the trailing space is added, so an empty field skips the
            // search. Returning true consumes only the search action; other IME actions pass
            // through.
            searchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val text = searchEditText.text.toString()
                    addSpaceToSearchEditText()
                    if (text.isNotEmpty()) {
                        searchXIconImageView.visibility = View.GONE
                        searchOffers()
                    }
                    true
                } else {
                    false
                }
            }

            searchEditText.addTextChangedListener(object : TextWatcher {
                // A blank field resets the icons, drops focus and searches again with empty
                // keywords. Non-blank text shows the clear button while no filter is active (null
                // counts as inactive), or the close icon while one is.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        if (searchEditText.text.toString().trim().isEmpty()) {
                            searchIconImageView.setImageResource(R.drawable.ic_search)
                            searchXIconImageView.visibility = View.GONE
                            searchEditText.clearFocus()
                            searchOffers()
                        } else if(mainViewModel.filterActive.value == null || mainViewModel.filterActive.value == false){
                            searchXIconImageView.visibility = View.VISIBLE
                            searchIconImageView.setImageResource(R.drawable.ic_search)
                        } else {
                            searchXIconImageView.visibility = View.GONE
                            searchIconImageView.setImageResource(R.drawable.close_orange)
                        }

                        // Keeps the cursor at the end, for example after addSpaceToSearchEditText
                        // appends its space.
                        searchEditText.setSelection(s.length)
                    }
                }

                // Required by TextWatcher; only afterTextChanged is used.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }
}
