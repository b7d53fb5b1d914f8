/*
 * Shows one FAQ entry by reading the title and answer passed as navigation arguments and writing
 * them into two text views once the view exists.
 */
package co.welravex.justnow.ui.about.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.databinding.FragmentQuestionBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle

class QuestionFragment : Fragment() {

    private val args: QuestionFragmentArgs by navArgs()
    private var binding: FragmentQuestionBinding? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds the returned root itself.
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // navArgs resolves args on first access, here, through
            // QuestionFragmentArgs.fromBundle, which throws if either string is missing or null.
            titleTextView.text = args.title
            answerTextView.text = args.answer
        }
    }
}
