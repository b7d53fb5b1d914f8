/*
 * Runs the filter panel shown in the main screen's end drawer. The layout is bound to the pending
 * filter state in the activity-shared MainViewModel, and CategoryViewModel loads the categories
 * that fill the grid. Taps on option rows and categories change that pending state, and any change
 * resets the button label to apply. The apply button commits through applyOrDeactivateFilters, and
 * the filterActive flow then sets the button label and re-syncs the category checks. Collectors
 * are registered before categories are requested, and both back and apply close the MainActivity
 * drawer.
 */
package co.welravex.justnow.ui.mainscreen.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.R
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.databinding.FragmentFilterBinding
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.mainscreen.category.CategoryFilterAdapter
import co.welravex.justnow.ui.mainscreen.category.CategoryViewModel
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.mainscreen.main.MainViewModel
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.isTablet
import co.welravex.justnow.ui.views.openUrl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FilterFragment : Hilt_FilterFragment(), View.OnClickListener {

    /**
     * Tied to the view lifecycle and read through ?. everywhere, so UI calls made while no view
     * exists do nothing.
     */
    private var binding by viewLifecycle<FragmentFilterBinding>()

    private val categoryViewModel: CategoryViewModel by viewModels()
    /**
     * Scoped to the activity, so filter state is shared with MainActivity rather than owned by
     * this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Created once per fragment instance, so it keeps its data across view re-creation; category
     * taps go to onCategoryClick.
     */
    private val categoryAdapter = CategoryFilterAdapter(onCategoryClick = ::onCategoryClick)
    private var hasDietary = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an attached activity, nothing is bound, collected or loaded.
        val activity = activity ?: return
        val justnowApplication = activity.application as JustNowApplication

        setCollectors()

        binding?.let {
            // The layout reads checkbox states from this object, and setting lifecycleOwner lets
            // its bound expressions refresh while the view is active.
            it.currentFilterTypes = mainViewModel.currentFilterTypes
            it.lifecycleOwner = this

            it.actionBar.leftButtonImageView.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener(this@FilterFragment)
            }

            it.actionBar.rightButtonImageView.setImageResource(R.drawable.ic_filter_filled)
            it.actionBar.triangleView.visibility = View.VISIBLE

            if (justnowApplication.isNewVersionAvailable) {
                it.actionBar.newVersionAvailableTextView.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(this@FilterFragment)
                }
            }

            setListeners()

            hasDietary = SharedPrefUtils.getInstance(activity).getBoolean("has_dietary")
            it.categoryRecyclerView.apply {
                // Tablets get three grid columns and other devices get two.
                var columns = 2
                if (context.isTablet()) {
                    columns = 3
                }
                layoutManager = GridLayoutManager(context, columns, LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(false)
                adapter = categoryAdapter
            }
        }

        // The result reaches the adapter through the categories collector registered in
        // setCollectors.
        categoryViewModel.loadCategories()
    }

    private fun setListeners() {
        setSeekBar()

        binding?.claimedOffersConstraintLayout?.setOnClickListener(this)
        binding?.activeOffersConstraintLayout?.setOnClickListener(this)
        binding?.applyButton?.setOnClickListener(this)

        // Any property change on the pending filters switches the label back to apply, replacing
        // the clear-filter label shown while filters are active.
        mainViewModel.currentFilterTypes.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                binding?.applyButton?.setText(R.string.apply)
            }
        })
    }

    private fun setSeekBar() {
        // The stored double is truncated for the bar, so 12.7 gives a max of 12, and progress
        // always starts at 0.
        val currentRange = SharedPrefUtils.getInstance(requireContext()).getDouble(
            "range_max")
        binding?.rangeSeekBar?.apply {
            max = currentRange.toInt()
            progress = 0
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.newVersionAvailableTextView -> {
                val url = SharedPrefUtils.getInstance(requireContext()).getString("new_version_available", getString(R.string.google_store_url))
                openUrl(requireContext(), url)
            }
            R.id.leftButtonImageView -> {
                // If filters are still active after the reset, the button shows clear-filter.
                // Scrolling to the top makes the panel reopen at its start.
                mainViewModel.resetFiltersIfNecessary()
                if (mainViewModel.filterActive.value == true) {
                    binding?.applyButton?.setText(R.string.clear_filter)
                }
                binding?.nestedScrollView?.scrollTo(0, 0)

                (activity as? MainActivity)?.binding?.drawerLayout?.closeDrawer(GravityCompat.END)
            }
            R.id.claimedOffersConstraintLayout -> {
                // The flipped value goes to the view model and is also set on the checkbox
                // directly, keeping the row and its box in step.
                val previouslyClaimed = mainViewModel.currentFilterTypes.isPreviouslyClaimedChecked
                mainViewModel.changePreviouslyClaimed(!previouslyClaimed)
                binding?.claimedOffersCheckbox?.isChecked = !previouslyClaimed
            }
            R.id.activeOffersConstraintLayout -> {
                val showOnlyActiveOffers = mainViewModel.currentFilterTypes.showOnlyActiveOffers
                mainViewModel.changeShowOnlyActiveOffers(!showOnlyActiveOffers)
                binding?.activeOffersCheckbox?.isChecked = !showOnlyActiveOffers
            }
            R.id.applyButton -> {
                applyOrDeactivateFilters()
            }
        }
    }

    private fun applyOrDeactivateFilters() {
        // The filters are committed first so that the map keywords, the scroll reset and the
        // category checks all reflect the new state before the drawer closes.
        mainViewModel.applyOrDeactivateFilters()
        mainViewModel.updateMapSearchKeywords()
        binding?.nestedScrollView?.scrollTo(0, 0)
        updateCheckedCategories()
        (activity as? MainActivity)?.binding?.drawerLayout?.closeDrawer(GravityCompat.END)
    }

    private fun updateCheckedCategories() {
        // Reads filterTypes rather than currentFilterTypes, so the grid shows the committed
        // selection.
        categoryAdapter.updateCheckedCategories(mainViewModel.filterTypes.checkedCategories)
    }

    private fun setCollectors() {
        observeOnLifecycle {
            // Each new category list is drawn with checks taken from the pending selection.
            categoryViewModel.categories.launchAndCollect(this) { categories ->
                categoryAdapter.update(categories, mainViewModel.currentFilterTypes.checkedCategories)
            }

            mainViewModel.filterActive.launchAndCollect(this) {
                // A null value is treated as inactive and shows the apply label.
                if (it == true) {
                    binding?.applyButton?.setText(R.string.clear_filter)
                } else {
                    binding?.applyButton?.setText(R.string.apply)
                }
                updateCheckedCategories()
            }
        }
    }

    private fun onCategoryClick(category: Category) {
        // The set is edited in place, so notifyChange is needed to fire observers such as the
        // apply-label callback. A second tap on the same category removes it again.
        val currentCategorySet = mainViewModel.currentFilterTypes.checkedCategories
        if (currentCategorySet.contains(category)) {
            currentCategorySet.remove(category)
        } else {
            currentCategorySet.add(category)
        }
        mainViewModel.currentFilterTypes.notifyChange()
    }
}
