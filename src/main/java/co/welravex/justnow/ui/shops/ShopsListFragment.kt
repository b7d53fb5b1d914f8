/*
 * Shows the claimed-offer shops in a vertical recycler view and opens a shop's deals screen when
 * its row is tapped. The shop list comes from the view model's state flow and is handed to the
 * adapter's diffing update, while a second flow toggles the progress bar. Collectors are
 * registered in onViewCreated, and the view binding is nullable and read through safe calls.
 */
package co.welravex.justnow.ui.shops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentShopsListBinding
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopsListFragment : Hilt_ShopsListFragment() {

    /**
     * The adapter is created once per fragment instance, so it keeps its last list across view
     * recreation until the next emission replaces it.
     */
    val shopsAdapter = ShopsListAdapter {
        onShopClick(it)
    }

    private val shopListViewModel: ShopListViewModel by viewModels()
    private var binding by viewLifecycle<FragmentShopsListBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentShopsListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            // A fixed size refers to the recycler view's own bounds, not its item count, so it
            // stays valid as updates change the list.
            setHasFixedSize(true)
            adapter  = shopsAdapter
        }
    }

    private fun setCollectors() {
        observeOnLifecycle {
            shopListViewModel.shops.launchAndCollect(this) {
                shopsAdapter.update(it)
            }
            shopListViewModel.progressBarStatus.launchAndCollectFlow(this) {
                binding?.progressBar?.isVisible = it
            }
        }
    }

    private fun onShopClick(shop: Shop) {
        // Only the shop id is passed to the deals list destination.
        findNavController()
            .safeNavigate(
                ShopsListFragmentDirections.openShopDealsList(
                    shopId = shop.id
                )
            )
    }

}
