/*
 * Lists the FAQ questions from string resources and, on a tap, opens either the tutorial (first
 * row) or a question screen carrying that row's question and answer. The adapter gets only the
 * question array and returns a position, which onItemClick uses to index the questions and answers
 * arrays in parallel, so the two arrays must line up entry by entry.
 */
package co.welravex.justnow.ui.about.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.safeNavigate
import co.welravex.justnow.databinding.FragmentFaqBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.DividerItemDecorator

class FaqFragment : Fragment() {

    /**
     * Lazy because resources are only reachable once the fragment is attached. Each array is
     * loaded on first use in onViewCreated and kept by this instance after that.
     */
    private val questions by lazy { resources.getStringArray(R.array.faqQuestions) }
    private val answers by lazy { resources.getStringArray(R.array.faqAnswers) }

    private var binding: FragmentFaqBinding? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.setHasFixedSize(false)
            // getDrawable can return null, and in that case the list is shown without dividers.
            ContextCompat.getDrawable(
                recyclerView.context,
                R.drawable.divider_item_decoration
            )?.let {
                recyclerView.addItemDecoration(DividerItemDecorator(it))
            }
            recyclerView.adapter = FaqAdapter(questions, ::onItemClick)
        }
    }

    fun onItemClick(position: Int) {
        // First item is a link to our tutorial, we will make it special
        if (position == 0) {
            findNavController().safeNavigate(R.id.openFaqTutorial)
            return
        }

        // For example, tapping row 3 sends questions[3] as the title and answers[3] as the answer.
        // answers needs at least as many entries as questions, or this index throws.
        val question = questions[position]
        val answer = answers[position]
        val action = FaqFragmentDirections.openQuestion(question, answer)
        findNavController().safeNavigate(action)
    }

}
