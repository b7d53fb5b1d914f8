/*
 * Shows categories as rows with an image and a name, colored orange for the row whose id matches
 * the selected id and black for the others. Tapping a row passes that category's id to the
 * constructor's callback. New data arrives through update, which stores the new selected id, diffs
 * the old list against the new one by id, and swaps the list in before dispatching, so rows that
 * are rebound read the new list and selection.
 */
package co.welravex.justnow.ui.addoffer.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.databinding.CategorySelectItemBinding
import co.welravex.justnow.ui.views.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CategoryAdapter(
    private var categories: List<Category> = emptyList(),
    private var selectedCategoryId: Int = 0,
    private val onCategoryClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {
    inner class CategoryHolder(private val binding: CategorySelectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read when the click happens, not at bind time, so the reported id
            // follows the row after diff moves. A row being removed has no position and is
            // ignored.
            itemView.setOnClickListener {
                categories.getOrNull(bindingAdapterPosition)?.let {
                    onCategoryClickListener(it.id)
                }
            }
        }

        /**
         * Loads the image as a bitmap, showing a circular progress drawable until it arrives, then
         * sets the name and its color.
         */
        fun bind(category: Category) {
            val context = binding.imageView.context
            val drawable = UIUtils.getCircularProgressDrawable(context)
            Glide.with(context)
                .asBitmap()
                .load(category.image)
                .apply(
                    RequestOptions()
                        .placeholder(drawable)
                )
                .into(binding.imageView)

            // With selectedCategoryId 3, the row for id 3 is orange and every other row is black;
            // with the default 0, only a category whose id is 0 is highlighted.
            val textColor = if (category.id == selectedCategoryId) R.color.orange else R.color.black
            binding.categoryNameTextView.text = category.name
            binding.categoryNameTextView.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CategorySelectItemBinding.inflate(inflater, parent, false)
        return CategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount() = categories.size

    fun update(newCategories: List<Category>, selectedCategoryId: Int) {
        this.selectedCategoryId = selectedCategoryId
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = categories.size

            override fun getNewListSize() = newCategories.size

            // Rows are matched by id, so a category whose name or image changed keeps its row and
            // is rebound instead of being removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                categories[oldItemPosition].id == newCategories[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                categories[oldItemPosition] == newCategories[newItemPosition]
        })

        // The list must be replaced before dispatching, since the dispatched changes rebind rows
        // through onBindViewHolder, which reads categories.
        categories = newCategories
        diffResult.dispatchUpdatesTo(this)
    }
}
