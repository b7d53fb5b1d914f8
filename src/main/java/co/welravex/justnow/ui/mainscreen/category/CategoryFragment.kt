/*
 * Shows a checkable list of either categories or dietary types, chosen by the navigation argument
 * type, and hands the checked selection back to the previous screen when back is pressed.
 * onViewCreated sets up the collectors and recycler, copies the type into the view model and
 * starts the matching load. Collected categories go to the adapter together with the checked ones
 * passed in the arguments. On back, the view model turns the adapter's checked items into a
 * result, stored in the previous back stack entry's saved state under "type".
 */
package co.welravex.justnow.ui.mainscreen.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.core.utils.ProductType
import co.welravex.justnow.databinding.FragmentCategoryBinding
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class CategoryFragment : Hilt_CategoryFragment() {

    private val categoryViewModel: CategoryViewModel by viewModels()

    var categoryAdapter = CategoryFilterAdapter()
    val args: CategoryFragmentArgs by navArgs()
    private var binding by viewLifecycle<FragmentCategoryBinding?>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()

        binding?.run {
            recyclerView?.run {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = categoryAdapter
            }
        }
        // The view model keeps the type so the back callback later takes the same branch as the
        // load below.
        categoryViewModel.type = args.type
        // Any type other than CATEGORY falls through to dietary types.
        if (categoryViewModel.type == ProductType.CATEGORY) {
            categoryViewModel.loadCategories()
        } else {
            categoryViewModel.loadDietaryTypes()
        }

        initViews()
    }

    private fun initViews() {
        activity?.let {
            // Registered with this fragment as lifecycle owner, so back is only intercepted while
            // the fragment is at least started.
            it.onBackPressedDispatcher?.addCallback(this) {
                val type: Serializable? = if (categoryViewModel.type == ProductType.CATEGORY) {
                    categoryViewModel.getNewCheckedCategories(categoryAdapter.checked)
                } else {
                    categoryViewModel.getNewCheckedDietaryTypes(categoryAdapter.checked)
                }
                // The result is written before navigating back so the previous screen can read it;
                // with no previous entry nothing is stored.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "type",
                    type,
                )
                // Disabling first lets onBackPressed reach the default handling instead of calling
                // this callback again.
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun setCollectors() {
        observeOnLifecycle {
            categoryViewModel.categories.launchAndCollect(this) {
                // A null checked-categories argument becomes an empty list, so no item starts
                // checked.
                val listChecked = args.checkCategories?.toList() ?: emptyList()
                categoryAdapter.update(it, listChecked)
            }
            categoryViewModel.dietaryTypes.launchAndCollect(this) {
                val listChecked = args.checkDietaryTypes?.toList() ?: emptyList()
            }
        }
    }
}
