/*
 * Shows the About menu as a fixed list in a RecyclerView and routes each tap to the matching
 * screen or to a mail composer. Each option's id is the ordinal of an AboutValue entry.
 * onItemClick matches on those same ordinals, so the list and the click routing stay aligned even
 * if the enum is reordered.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import co.welravex.justnow.R
import co.welravex.justnow.core.model.MenuOption
import co.welravex.justnow.core.utils.AboutValue
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentAboutBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.DividerItemDecorator
import co.welravex.justnow.ui.views.openMail

class AboutFragment : Fragment() {

    /**
     * The binding is held through the viewLifecycle delegate. All reads use ?., so a null binding
     * skips setup instead of throwing.
     */
    private var binding by viewLifecycle<FragmentAboutBinding>()

    /**
     * Lazy so that getString runs on first use in onViewCreated, when the fragment already has a
     * context. The array order is the order the items are displayed.
     */
    private val options by lazy {
        arrayOf(
            MenuOption(AboutValue.TUTORIAL.ordinal, getString(R.string.tutorial), R.drawable.ic_tutorial),
            MenuOption(AboutValue.FAQ.ordinal, getString(R.string.faq), R.drawable.ic_faq),
            MenuOption(AboutValue.GDPR.ordinal, getString(R.string.gdpr), R.drawable.ic_gdpr),
            MenuOption(AboutValue.DISCLAIMER.ordinal, getString(R.string.disclaimer), R.drawable.ic_disclaimer),
            MenuOption(AboutValue.TERMS_OF_SERVICE.ordinal, getString(R.string.terms_of_service), R.drawable.ic_terms_of_service),
            MenuOption(AboutValue.CONTACT_US.ordinal, getString(R.string.contact_us), R.drawable.ic_contact_us),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The list always has exactly six entries, so item layout does not change the
            // RecyclerView's size.
            setHasFixedSize(true)
            // The divider is added only if the drawable resolves; otherwise the list shows without
            // dividers.
            ContextCompat.getDrawable(context, R.drawable.divider_item_decoration)?.let { drawable -> addItemDecoration(DividerItemDecorator(drawable)) }
            adapter = AboutListAdapter(options, ::onItemClick)
        }
    }

    private fun onItemClick(optionId: Int) {
        // An id that matches no branch is ignored.
        when(optionId) {
            AboutValue.TUTORIAL.ordinal -> findNavController().safeNavigate(R.id.openTutorial)
            AboutValue.FAQ.ordinal -> findNavController().safeNavigate(R.id.openFaq)
            // GDPR, disclaimer and terms all use the same openDocument action and differ only in
            // the documentType string passed along.
            AboutValue.GDPR.ordinal -> findNavController().safeNavigate(AboutFragmentDirections.openDocument("gdpr"))
            AboutValue.DISCLAIMER.ordinal -> findNavController().safeNavigate(AboutFragmentDirections.openDocument("disclaimer"))
            AboutValue.TERMS_OF_SERVICE.ordinal -> findNavController().safeNavigate(AboutFragmentDirections.openDocument("terms_of_service"))
            // Opens a mail composer with a single recipient instead of navigating.
            AboutValue.CONTACT_US.ordinal -> requireContext().openMail(arrayOf("support@company.example"))
        }
    }
}
