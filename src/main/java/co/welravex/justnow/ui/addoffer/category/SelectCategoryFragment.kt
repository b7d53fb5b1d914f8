/*
 * Lists categories for an offer and returns the tapped one to the previous screen. The starting
 * selection comes from the navigation arguments and is kept in the view model. Each categories
 * emission is passed to the adapter together with that selection, and each error message opens an
 * alert.
 */
package co.welravex.justnow.ui.addoffer.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.databinding.FragmentSelectCategoryBinding
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectCategoryFragment : Hilt_SelectCategoryFragment() {
    private var binding by viewLifecycle<FragmentSelectCategoryBinding>()
    private val selectCategoryViewModel by viewModels<SelectCategoryViewModel>()
    private val args by navArgs<SelectCategoryFragmentArgs>()
    private val adapter = CategoryAdapter(onCategoryClickListener = ::onCategorySelected)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectCategoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()

        binding?.apply {
            categoryRecyclerView.layoutManager = LinearLayoutManager(categoryRecyclerView.context)
            // The RecyclerView's size does not depend on its items, so item changes need not lay
            // it out again.
            categoryRecyclerView.setHasFixedSize(true)
            categoryRecyclerView.adapter = adapter
            // The collector reads this value from the view model on each emission, so it applies
            // to updates delivered after this assignment.
            selectCategoryViewModel.selectedCategoryId = args.selectedCategoryId
        }
    }

    private fun setCollectors() = observeOnLifecycle {
        selectCategoryViewModel.categories.launchAndCollect(it) { categories ->
            adapter.update(categories, selectCategoryViewModel.selectedCategoryId)
        }

        selectCategoryViewModel.errorAlertMessage.launchAndCollectFlow(it) { message ->
            DialogUtils.createErrorAlert(requireContext(), message)
        }
    }

    // Hands the chosen id back to the previous screen and closes this one.
    private fun onCategorySelected(categoryId: Int) {
        findNavController().apply {
            // The previous screen must read this same key; without a previous entry nothing is
            // stored, but the screen still closes.
            previousBackStackEntry?.savedStateHandle?.set("selected_category", categoryId)
            popBackStack()
        }
    }
}
