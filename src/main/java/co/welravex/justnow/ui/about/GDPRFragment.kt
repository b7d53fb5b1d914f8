/*
 * Shows a consent screen whose description ends in an underlined, medium-weight link to the GDPR
 * document, and handles its clicks in one onClick. Tapping the description opens the "gdpr"
 * document. Tapping agree requires the terms switch to be on, then stores consent and, if chosen,
 * the newsletter opt-in in shared preferences. It then moves on to the terms screen with the
 * documents from the confirmData navigation argument.
 */
package co.welravex.justnow.ui.about

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentGdprBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.CustomTypefaceSpan

class GDPRFragment : Fragment(), View.OnClickListener {
    private var binding: FragmentGdprBinding? by viewLifecycle()
    private val args: GDPRFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGdprBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Log.d("confirmData", "${args.confirmData}")
        val header = getString(R.string.terms_and_cond_intro)
        val roboto = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val typeface = Typeface.create(roboto, Typeface.NORMAL)
        val underlineText = getString(R.string.gdpr_terms) + "."

        val desc = header + underlineText

        val spString = SpannableString(desc)
        // The span ends one before desc.length, so the appended period is not styled: with header
        // "Read " (5) and terms "GDPR", desc is "Read GDPR." (10) and the span covers 5..9, "GDPR"
        // only.
        spString.setSpan(UnderlineSpan(), header.length, desc.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(
            CustomTypefaceSpan(typeface),
            header.length,
            desc.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The fragment is the listener for both views, so onClick tells them apart by view id.
        binding?.apply {
            termsConditionsDescriptionTextView.text = spString
            termsConditionsDescriptionTextView.setOnClickListener(this@GDPRFragment)
            agreeButton.setOnClickListener(this@GDPRFragment)
        }
        // Disabled callback; back handling stays with the default dispatcher
        activity?.onBackPressedDispatcher?.addCallback(this, false) {

        }
    }



    private fun openToSDisclaimerActivity(documentsToAccept: Array<String>) {

        // Expects at least one entry; with two or more, only the first two are passed and the rest
        // are dropped, and with exactly one the second document is null.
        val action = if (documentsToAccept.size > 1) {
            GDPRFragmentDirections.openTos(documentsToAccept[0],documentsToAccept[1],true)
        } else GDPRFragmentDirections.openTos(documentsToAccept[0],null,true)

        findNavController().safeNavigate(action)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.termsConditionsDescriptionTextView-> {
                findNavController().safeNavigate(GDPRFragmentDirections.openGDPRDocument("gdpr"))
            }
            R.id.agreeButton -> {
                // Comparing to true makes a null binding or switch count as unchecked, so agreeing
                // is refused rather than crashing.
                val isTermsConditionsSwitchChecked = binding?.termsConditionsSwitch?.isChecked == true
                if (!isTermsConditionsSwitchChecked) {
                    DialogUtils.showToast(requireContext(),R.string.gdpr_required)
                    return
                }
                // Consent is written before navigation, so it stays stored even if navigation does
                // not happen.
                SharedPrefUtils.getInstance(requireContext()).putInt("user_gdpr", 1)

               val isMarketingSwitchChecked = binding?.marketingSwitch?.isChecked == true
                // The newsletter flag is only ever set to 1 here; leaving the switch off does not
                // clear an earlier value.
                if (isMarketingSwitchChecked) {
                SharedPrefUtils.getInstance(requireContext()).putInt("newsletter", 1)
           }
                openToSDisclaimerActivity(args.confirmData)
            }
            else -> {
                // Any other clicked view id only shows a generic error toast.
                DialogUtils.showToast(requireContext(),getString(R.string.error))
            }
        }
    }
}
