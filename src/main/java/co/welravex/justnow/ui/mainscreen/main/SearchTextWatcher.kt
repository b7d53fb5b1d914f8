/*
 * Reacts to edits in the main screen's search field. When the trimmed text is empty, it resets the
 * search icon, hides the clear button, drops focus and runs the fragment's offer search again.
 * When there is text, it shows the clear button only if mainViewModel reports no active filter.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import co.welravex.justnow.R
import co.welravex.justnow.databinding.FragmentMainBinding

class SearchTextWatcher(private val binding: FragmentMainBinding,
                               private val fragment: MainFragment
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return

        // The text is read back from the binding and trimmed, so input made only of whitespace
        // counts as empty and triggers a new search.
        val searchString = binding.searchEditText.text.toString().trim()

        if (searchString.isEmpty()) {
            binding.searchIconImageView.setImageResource(R.drawable.ic_search)
            binding.searchXIconImageView.isVisible = false
            binding.searchEditText.clearFocus()

            fragment.searchOffers()
        } else if (searchString.isNotEmpty()) {
            // the clear button stays hidden while a filter is active
            binding.searchXIconImageView.isVisible = !(fragment.mainViewModel.filterActive.value ?: false)
        }

        binding.searchIconImageView.setImageResource(R.drawable.ic_search)
        // Moves the cursor to the end of the edited text after every change.
        binding.searchEditText.setSelection(s.length)
    }

}
