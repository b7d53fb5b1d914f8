/*
 * Decodes barcode image bytes into a bitmap turned a quarter turn and publishes the result through
 * a state flow for observers.
 */
package co.welravex.justnow.ui.offerslist.barcode

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class BarcodeViewModel @Inject constructor(
  application: Application,
) : BaseViewModel(application) {

  /**
   * Holds null until the first load completes and then keeps only the latest bitmap.
   */
  val barcode = MutableStateFlow<Bitmap?>(null)

  fun loadBarcode(byteArray: ByteArray) {
    executeIO {
      val result = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
      val matrix = Matrix().apply {
        postRotate(90F)
      }
      // A 90-degree rotation swaps the dimensions, so a 300×100 image comes out 100×300, and the
      // final true enables filtering.
      val rotatedBitmap = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
      barcode.tryEmit(rotatedBitmap)
    }
  }
}
