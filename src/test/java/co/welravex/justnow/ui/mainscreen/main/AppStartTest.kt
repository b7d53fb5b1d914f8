/*
 * Starts the app through TestBackend, waits until the main view model holds at least one offer,
 * and checks that the navigation host shows MainFragment. It then lays out the window's decor view
 * at a fixed 1080 by 1920 size. It walks that view tree for visible text and draws the same tree
 * into a bitmap saved as PNG. The native graphics mode is what makes the draw call produce real
 * pixels instead of an empty image.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as Android starts it: JustNowApplication, then MainActivity as the launcher.
 * Also the README's start command: it prints the texts on the main screen and writes a PNG of it
 * to the path in the system property "screenshot" (default target/main-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startShowsTheServersOffersOnTheMainScreen() {
        // Each call starts a fresh app, so the test shares no state with other test classes.
        val activity = TestBackend.launchApp()

        // The lambda counts a null offers list as zero, so the wait holds only once a non-empty
        // list arrives. The returned flag tells whether that happened within the limit of 30.
        val shown = TestBackend.idleUntil(30) { (activity.mainViewModel.offersLiveData.value?.size ?: 0) > 0 }
        assertTrue("splash ended and offers arrived", shown)
        // The primary navigation fragment of the host's child manager is the destination currently
        // on screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)

        val root = activity.window.decorView
        // The view tree is measured and laid out by hand at a phone-sized frame, so that the
        // visibility checks and the drawing below see real positions and sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("Texts on screen:\n" + texts.joinToString("\n"))
        // The system property overrides the output path; without it the file goes under target
        // relative to the working directory.
        val png = File(System.getProperty("screenshot") ?: "target/main-screen.png")
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    /**
     * Collects texts depth-first in child order, which roughly follows the on-screen layout order.
     */
    private fun collectTexts(view: View, texts: MutableList<String>) {
        // isShown is false when the view or any ancestor is not visible, so returning here skips a
        // whole hidden subtree.
        if (!view.isShown) return
        // Blank texts such as empty labels are dropped, so the printout lists only readable
        // content.
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
