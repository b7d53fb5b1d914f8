/*
 * Shows shops as rows that display only the shop name, and passes the tapped row's shop to a
 * callback given at construction. The adapter holds its own list, which only update replaces.
 * Update diffs the old list against the new one before swapping them, so bind and click read the
 * same list that the recycler view was told about.
 */
package co.welravex.justnow.ui.shops

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.databinding.ShopItemBinding

class ShopsListAdapter(
    private var shops: List<Shop> = listOf(),
    private val onShopClick: ((Shop) -> Unit)
) : RecyclerView.Adapter<ShopsListAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShopItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = shops.size

    inner class ViewHolder(private val binding: ShopItemBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        override fun onClick(v: View?) {
            // Uses the position at click time, not at bind time, so a moved row reports its
            // current shop.
            // A row being removed has no position (-1) and is ignored.
            onShopClick(shops.getOrNull(bindingAdapterPosition) ?: return)
        }

        init {
            binding.root.setOnClickListener(this)
        }

        /**
         * The position must be valid for the current shops list, because it is used directly as an
         * index.
         */
        fun bind(position: Int) {
            binding.titleTextView.text = shops[position].name
        }

    }

    fun update(newShops: List<Shop>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = shops.size

            override fun getNewListSize(): Int = newShops.size
            // Rows match by shop id, so a shop whose other fields change is redrawn in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
                    = shops[oldItemPosition].id == newShops[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
                    = shops[oldItemPosition] == newShops[newItemPosition]

        })
        // The diff has already read the old list. The swap must come before the dispatch, so that
        // the rebinds the dispatch triggers read the new shops.
        shops = newShops
        diffResult.dispatchUpdatesTo(this)
    }

}
