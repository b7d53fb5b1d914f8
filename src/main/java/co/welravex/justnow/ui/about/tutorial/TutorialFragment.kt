/*
 * Builds a horizontal tutorial that moves one page at a time. Paired arrays of drawables and
 * strings feed TutorialAdapter, and a circle indicator and a centering decoration are added to the
 * RecyclerView. PagerSnapHelper makes each swipe settle on a single page. A tracker event is sent
 * each time the view is created.
 */
package co.welravex.justnow.ui.about.tutorial

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.databinding.FragmentTutorialBinding
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import co.welravex.justnow.ui.views.CenteredItemDecoration
import co.welravex.justnow.ui.views.CirclePagerIndicatorDecoration

class TutorialFragment : Fragment() {

    /**
     * These eleven images pair by index with the eleven strings below, which gives twelve pages
     * once the completion page is added.
     */
    private val images = intArrayOf(
        R.drawable.help_a,
        R.drawable.help_b,
        R.drawable.help_c,
        R.drawable.help_d,
        R.drawable.help_e,
        R.drawable.help_f,
        R.drawable.help_g,
        R.drawable.help_h,
        R.drawable.help_i,
        R.drawable.help_j,
        R.drawable.help_o,
    )

    /**
     * This is lazy because getString needs the fragment attached to a context, which is not yet
     * true at construction. The first access happens in onViewCreated.
     */
    private val strings by lazy {
        arrayOf(
            getString(R.string.tutorial_1),
            getString(R.string.tutorial_2),
            getString(R.string.tutorial_3),
            getString(R.string.tutorial_4),
            getString(R.string.tutorial_5),
            getString(R.string.tutorial_6),
            getString(R.string.tutorial_7),
            getString(R.string.tutorial_8),
            getString(R.string.tutorial_6),
            getString(R.string.tutorial_9),
            getString(R.string.tutorial_10_old),
        )
    }

    private var binding: FragmentTutorialBinding? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTutorialBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Both dot states use FILL_AND_STROKE, so the active dot differs from the inactive
            // ones only by color.
            CirclePagerIndicatorDecoration(CirclePagerIndicatorDecoration.IndicatorPosition.ALMOST_BOTTOM).apply {
                colorActive = ContextCompat.getColor(requireContext(), R.color.grayDot)
                colorInactive = ContextCompat.getColor(requireContext(), R.color.grayDot10)
                activePaintStyle = Paint.Style.FILL_AND_STROKE
                inactivePaintStyle = Paint.Style.FILL_AND_STROKE
            }.also {
                with(tutorialRecyclerView) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own
                    // size, so it can skip relayout of itself when items change.
                    setHasFixedSize(true)
                    adapter = TutorialAdapter(
                        ids = images,
                        texts = strings,
                    )
                    addItemDecoration(it)
                    addItemDecoration(CenteredItemDecoration())
                }
            }

            // The snap helper turns the horizontal list into a pager by settling on the nearest
            // page after a fling or drag. A RecyclerView accepts only one OnFlingListener, so
            // attaching a second snap helper would throw.
            PagerSnapHelper().attachToRecyclerView(tutorialRecyclerView)
            // This runs on every view creation, including a return from the back stack, so the
            // "Tutorial" event is sent once per created view.
            ActivityController.sendTracker(requireContext(), "Tutorial")
        }
    }
}
