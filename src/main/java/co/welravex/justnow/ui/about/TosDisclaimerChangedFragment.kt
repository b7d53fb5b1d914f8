/*
 * Shows a notice that the terms or disclaimer documents changed. When the next button is tapped,
 * it moves on to the document screen with the same three arguments it received. Arguments come
 * from the navigation Bundle through navArgs. The binding is created in onCreateView and then used
 * in onViewCreated, and onClick reacts only to the view with id nextButton.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentTosDisclaimerChangedBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle

class TosDisclaimerChangedFragment : Fragment(), View.OnClickListener {

    private val args: TosDisclaimerChangedFragmentArgs by navArgs()

    private var binding: FragmentTosDisclaimerChangedBinding? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTosDisclaimerChangedBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.nextButton?.setOnClickListener(this)
        // Registered disabled and without an action
        activity?.onBackPressedDispatcher?.addCallback(this, false) {

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.nextButton -> {
                // The arguments are forwarded unchanged, so the document screen sees the same
                // documentType, next type and agree flag.
                val action = TosDisclaimerChangedFragmentDirections.openDisclaimerDocuments(
                    args.documentType, args.documentTypeNext, args.gdprMustAgree
                )
                findNavController().safeNavigate(action)
            }
        }
    }
}
