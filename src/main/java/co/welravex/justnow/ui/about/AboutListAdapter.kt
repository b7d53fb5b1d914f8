/*
 * Shows a fixed array of MenuOption entries as rows with a title and icon, and reports row taps to
 * the caller. RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill
 * it. Each ViewHolder listens for clicks on its whole row and passes the tapped option's id, not
 * its list position, to onItemClick.
 */
package co.welravex.justnow.ui.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import co.welravex.justnow.core.model.MenuOption
import co.welravex.justnow.databinding.AboutItemBinding

/**
 * The items array is read on every bind and every click, so its size and order must match what
 * getItemCount last reported.
 */
class AboutListAdapter(private val items: Array<MenuOption>, private val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<AboutListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(AboutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: AboutItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // The listener is set once per inflated row. Rows are reused across positions, so
            // onClick looks up the position at tap time rather than keeping it from bind.
            binding.root.setOnClickListener(this)
        }

        fun bind(position: Int) {
            binding.nameTextView.text = items[position].title
            with(binding.imageView) {
                this.setImageResource(items[position].resId)
                // The title doubles as the icon's content description, so accessibility services
                // read the same text that is shown.
                this.contentDescription = items[position].title
            }
        }

        override fun onClick(v: View?) {
            // Example: if row 2 holds an option whose id is 7, the callback receives 7.
            onItemClick(items[bindingAdapterPosition].id)
        }
    }
}
