/*
 * Shows a list of MenuOption entries in a RecyclerView, each row built from MenuItemBinding with
 * its title and icon. Every row's root view is its own click listener. A click looks up the row's
 * current adapter position and passes the option's id, not its position, to onMenuItemClick.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.core.model.MenuOption
import co.welravex.justnow.databinding.MenuItemBinding

class MenuAdapter(
    private var items: List<MenuOption>,
    private val onMenuItemClick: (itemId: Int) -> Unit

) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(private val binding: MenuItemBinding):RecyclerView.ViewHolder(binding.root), View.OnClickListener{

        init {
            binding.root.setOnClickListener(this)
        }
        fun bind(position: Int) {
            // The title doubles as the image's content description for accessibility services.
            binding.nameTextView.text = items[position].title
            binding.imageView.apply {
                setImageResource(items[position].resId)
                contentDescription = items[position].title
            }
        }

        override fun onClick(view: View?) {
            onMenuItemClick(items[bindingAdapterPosition].id)
        }
    }

    /**
     * Ids are the row positions, so an item's id changes whenever it moves in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
