/*
 * Robolectric tests that launch the app through TestBackend, open the about screen, and exercise
 * its list, the FAQ list and the tutorial pager without a server. Every step waits with
 * TestBackend.idleUntil for a destination, or for a fragment with a view, before touching views.
 * rows() and layoutAndFind() force a measure and layout of a RecyclerView so its view holders
 * exist to click or read. Going back to the about or FAQ screen is a popBackStack followed by
 * another wait, and each later step in a test relies on that wait.
 */
package co.welravex.justnow.ui.about

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.about.faq.FaqFragment
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The about screen and the screens it leads to that need no server: FAQ, question, tutorial. */
@RunWith(RobolectricTestRunner::class)
class AboutFaqTutorialTest {
    /**
     * Assigned again in start() before every test, and all helpers read the current fragment
     * through it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = TestBackend.launchApp()
        activity.navController.navigate(R.id.aboutFragment)
        // check fails setup at once if the about screen's view never appears, instead of letting
        // each test fail later on a null view.
        check(TestBackend.idleUntil { current() is AboutFragment && current().view != null })
    }

    @Test
    fun aboutEntriesOpenTutorialFaqTheDocumentsAndMail() {
        // Row order is fixed. Indexes 0 to 5 used below are tutorial, FAQ, GDPR, disclaimer, terms
        // of service and contact.
        assertEquals(listOf(R.string.tutorial, R.string.faq, R.string.gdpr, R.string.disclaimer, R.string.terms_of_service,
            R.string.contact_us).map(activity::getString), rows().map { it.findViewById<TextView>(R.id.nameTextView).text.toString() })

        // Clicks a row, waits for the destination and stores its documentType argument in
        // lastDocument. It then pops back and waits for the about screen's view to exist again, so
        // the next rows() call finds a laid-out list.
        fun opens(position: Int, destination: Int) {
            rows()[position].performClick()
            assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == destination })
            lastDocument = activity.navController.currentBackStackEntry!!.arguments?.getString("documentType")
            activity.navController.popBackStack()
            check(TestBackend.idleUntil { current() is AboutFragment && current().view != null })
        }
        opens(0, R.id.tutorialFragment)
        opens(1, R.id.faqFragment)
        // The three document rows share one destination and differ only in the documentType
        // argument they pass.
        opens(2, R.id.disclaimerFragment); assertEquals("gdpr", lastDocument)
        opens(3, R.id.disclaimerFragment); assertEquals("disclaimer", lastDocument)
        opens(4, R.id.disclaimerFragment); assertEquals("terms_of_service", lastDocument)

        // The contact row starts a chooser. The mail intent itself travels as the chooser's
        // EXTRA_INTENT and must be a SENDTO with the support address.
        rows()[5].performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("support@company.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun faqsFirstItemOpensTheTutorialAndOthersOpenTheirQuestion() {
        rows()[1].performClick()
        check(TestBackend.idleUntil { current() is FaqFragment && current().view != null })
        // Questions and answers are parallel arrays, so one index selects both a question and its
        // answer.
        val questions = activity.resources.getStringArray(R.array.faqQuestions)
        val answers = activity.resources.getStringArray(R.array.faqAnswers)
        assertEquals(questions.toList(), rows().map { it.findViewById<TextView>(R.id.nameTextView).text.toString() })

        // Position 0 of the FAQ leads to the tutorial rather than to a question screen.
        rows()[0].performClick()
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.tutorialFragment })
        activity.navController.popBackStack()
        check(TestBackend.idleUntil { current() is FaqFragment && current().view != null })

        // Any other position opens the question screen with that index's title and answer, and
        // index 2 is the one checked.
        rows()[2].performClick()
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.questionFragment && current().view != null })
        val question = current().requireView()
        assertEquals(questions[2], question.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(answers[2], question.findViewById<TextView>(R.id.answerTextView).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded, and the completion page's text drawn, as on a device
    fun theTutorialPagesThroughItsStepsWithTheirPicturesAndEndsWithTheCompletionPage() {
        rows()[0].performClick()
        check(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.tutorialFragment && current().view != null })
        val pages = current().requireView().findViewById<RecyclerView>(R.id.tutorialRecyclerView)
        // Twelve pages: picture steps at positions 0 to 10, and a completion page at 11 whose help
        // text is empty.
        assertEquals(12, pages.adapter!!.itemCount)

        // Position 0 may already have a holder. Otherwise a forced layout creates it.
        val first = pages.findViewHolderForAdapterPosition(0) ?: layoutAndFind(pages, 0)
        assertEquals(activity.getString(R.string.tutorial_1), first.itemView.findViewById<TextView>(R.id.helpTextView).text.toString())
        for (position in 0 until 11) { // every step shows its picture
            // Scrolling only sets the target, and the forced layout in layoutAndFind binds the
            // holder. The picture is then waited for, since its drawable may be set after the
            // bind.
            pages.scrollToPosition(position)
            val picture = layoutAndFind(pages, position).itemView.findViewById<ImageView>(R.id.tutorialImageView)
            assertTrue("page $position", TestBackend.idleUntil(5) { picture.drawable != null })
        }
        pages.scrollToPosition(11)
        val last = layoutAndFind(pages, 11)
        assertEquals("", last.itemView.findViewById<TextView>(R.id.helpTextView).text.toString())
    }

    // ---------------------------------------------------------------- steps

    private var lastDocument: String? = null

    /**
     * The non-null assertion holds because every caller runs after a wait has shown a fragment.
     */
    private fun current(): Fragment = TestBackend.current(activity)!!

    /**
     * Lays the list out at 1080 by 4000 so that every row, not just a first screenful, gets a view
     * holder. findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private fun rows(): List<View> {
        val list = current().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Same forced layout, at a 1080 by 1920 screen, returning the holder at position. It throws if
     * that position is still off screen after layout, which is why callers scroll to it first.
     */
    private fun layoutAndFind(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }
}
