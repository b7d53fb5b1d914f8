package co.welravex.justnow.core.utils

import co.welravex.justnow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The claimed offer's barcode (job 4). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanControllerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The bars drawn along the middle row, as a string of 1 (black) and 0 (white). */
    private fun bars(code: String): String {
        val bitmap = ScanController.generateBarCode(context, code)!!
        assertEquals(550, bitmap.width)
        assertEquals(200, bitmap.height)
        return (0 until 550).joinToString("") { if (bitmap.getPixel(it, 100) == android.graphics.Color.BLACK) "1" else "0" }
    }

    @Test
    fun eachKindOfCodeGivesABarcodeOfTheStatedSize() {
        // EAN-13, UPC-A, EAN-8 with valid check digits, and an offer code (Code 39)
        val drawn = listOf("4006381333931", "036000291452", "96385074", "BREAD30").map { bars(it) }
        assertEquals(4, drawn.toSet().size)
        // a wrong check digit is not EAN-13: it is drawn as Code 39, like any other text
        assertNotEquals(bars("4006381333931"), bars("4006381333932"))
        // lower case is drawn as upper case
        assertEquals(bars("BREAD30"), bars("bread30"))
    }

    @Test
    fun aCodeThatCannotBeDrawnGivesNoBitmap() {
        assertNull(ScanController.generateBarCode(context, ""))
        assertNull(ScanController.generateBarCode(context, "null"))
        // Code 39 has no letter "É": the user is told something went wrong, and there's no bitmap
        assertNull(ScanController.generateBarCode(context, "CAFÉ10"))
        assertEquals(context.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast())
    }
}
