/*
 * Shows each string of a fixed array as one row and reports taps to the owner as a row index
 * through onItemClick. What a tap means is left to the caller.
 */
package co.welravex.justnow.ui.about.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.databinding.FaqItemBinding

class FaqAdapter(
    private val navItems: Array<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FaqItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = navItems[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = navItems.size

    /**
     * Declared inner so the click handler can reach the adapter's onItemClick. The listener is
     * attached once, when the holder is created, rather than on every bind.
     */
    inner class ViewHolder(private val binding: FaqItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(title: String) {
            binding.nameTextView.text = title
        }

        override fun onClick(v: View?) {
            // The position is read at tap time, so a recycled holder reports the row it shows now.
            onItemClick(bindingAdapterPosition)
        }
    }
}
