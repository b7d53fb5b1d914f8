/*
 * Shows categories as cards that the user turns on and off, keeping that on/off state in a
 * BooleanArray that runs parallel to the list. Binding a row reads the flag at its position to
 * choose the checked or unchecked radio icon and a full or 0.4 card alpha, then loads the category
 * image with Glide. A tap flips the flag, redraws that card and then passes the tapped category to
 * the optional callback. The update methods replace the list or selection, rebuild the array from
 * category ids and redraw every row.
 */
package co.welravex.justnow.ui.mainscreen.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.welravex.justnow.R
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.databinding.CategoryItemBinding

import com.bumptech.glide.Glide

/**
 * Category screen Option Recycler View Adapter
 */
class CategoryFilterAdapter(
    private var categories: List<Category> = listOf(),
    private val onCategoryClick: ((category: Category) -> Unit)? = null
) : RecyclerView.Adapter<CategoryFilterAdapter.ViewHolder>() {

    /**
     * Index i holds the state of categories[i]. The array is rebuilt at the list's size on each
     * update, so both lengths stay equal.
     */
    var checked: BooleanArray = BooleanArray(categories.size)

    inner class ViewHolder(private val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(position: Int){
            val category = categories[position]
            binding.nameTextView.text = category.name
            showCategoryCheck(checked[position])
            Glide.with(binding.imageView)
                .load(category.image)
                .into(binding.imageView)
        }

        private fun showCategoryCheck(checked:Boolean){
            if(checked){
                binding.checkImageView.setImageResource(R.drawable.ic_radio_big_checked)
                binding.cardView.alpha = 1f
            }else{
                binding.checkImageView.setImageResource(R.drawable.ic_radio_big_unchecked)
                binding.cardView.alpha = 0.4f
            }
        }

        private fun checkCategory() {
            checked[bindingAdapterPosition] = !checked[bindingAdapterPosition]
            showCategoryCheck(checked[bindingAdapterPosition])
        }

        override fun onClick(v: View) {
            checkCategory()
            onCategoryClick?.invoke(categories[bindingAdapterPosition])
        }
    }

    private fun setAlreadyCheckedItems(checkedCategories: List<Category>) {
        for(i in categories.indices){
            for(category in checkedCategories){
                // Matches by id, so a different object with the same id still counts as checked.
                // Ids that are not in the list are ignored.
                if(categories[i].id == category.id) {
                    checked[i] = true
                    break
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = categories.size

    fun update(newCategories: List<Category>, checkedCategories: List<Category>){
        categories = newCategories
        updateCheckedCategories(checkedCategories)
    }

    fun updateCheckedCategories(checkedCategories: List<Category>){
        // A fresh all-false array drops earlier taps before the given selection is applied.
        checked = BooleanArray(categories.size)
        setAlreadyCheckedItems(checkedCategories)
        notifyDataSetChanged()
    }
}
