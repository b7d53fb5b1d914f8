/*
 * Shows product-name suggestions in a RecyclerView and passes the tapped text to
 * onSuggestionsClick. setSuggestions diffs the current list against the new one, replaces the
 * field and then dispatches the changes, so only the rows that changed are updated. Binding and
 * click handling both read the same suggestions field, so a row always reflects the list that is
 * current.
 */
package co.welravex.justnow.ui.addoffer.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.databinding.ProductNameSuggestionsBinding

class NameSuggestionsAdapter(
    private var suggestions: List<String> = emptyList(),
    private val onSuggestionsClick: (String) -> Unit
) : RecyclerView.Adapter<NameSuggestionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ProductNameSuggestionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    /**
     * The position comes from RecyclerView and is within getItemCount, so direct indexing is used
     * here, unlike in the click handler.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(suggestions[position])

    override fun getItemCount(): Int = suggestions.size

    fun setSuggestions(newSuggestions: List<String>) {
        // Equal strings count as both the same item and the same content, so when a list holds
        // duplicates, a row may be matched to either copy.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = suggestions.size
            override fun getNewListSize(): Int = newSuggestions.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                suggestions[oldItemPosition] == newSuggestions[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                suggestions[oldItemPosition] == newSuggestions[newItemPosition]
        })
        // The field must be replaced after calculateDiff, which reads the old list through the
        // callback. It must also be replaced before dispatchUpdatesTo, because the rebinds that
        // follow the notifications read suggestions.
        suggestions = newSuggestions
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(private val binding: ProductNameSuggestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, and the position is read at click time so it
            // follows moves made by diff updates. A row being removed has no position and is
            // ignored.
            itemView.setOnClickListener {
                suggestions.getOrNull(bindingAdapterPosition)?.let(onSuggestionsClick)
            }
        }

        fun bind(suggestion: String) {
            binding.root.setText(suggestion)
        }
    }
}
