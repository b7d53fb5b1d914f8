/*
 * Displays a barcode image that BarcodeViewModel builds from a byte array received through
 * navigation arguments. The fragment registers collectors for the barcode bitmap and the progress
 * flag inside observeOnLifecycle, then asks the view model to load the barcode. The close icon
 * pops the back stack. The view binding is nullable and reached only through safe calls, so
 * collectors that run while no view exists change nothing.
 */
package co.welravex.justnow.ui.offerslist.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.welravex.justnow.R
import co.welravex.justnow.databinding.FragmentBarcodeBinding
import co.welravex.justnow.ui.viewmodel.launchAndCollect
import co.welravex.justnow.ui.viewmodel.observeOnLifecycle
import co.welravex.justnow.ui.viewmodel.viewLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BarcodeFragment : Hilt_BarcodeFragment(), View.OnClickListener {

    private val args: BarcodeFragmentArgs by navArgs()
    private val barcodeViewModel: BarcodeViewModel by viewModels()
    private var binding: FragmentBarcodeBinding? by viewLifecycle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBarcodeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCollectors()
        // The argument is cast to ByteArray, which throws if it holds null or any other type.
        barcodeViewModel.loadBarcode(args.byteArray as ByteArray)
        binding?.closeImageView?.setOnClickListener(this)
    }

    private fun setCollectors() {
        observeOnLifecycle {
            barcodeViewModel.barcode.launchAndCollect(this) { bitmap ->
                if (bitmap == null) return@launchAndCollect
                binding?.apply {
                    imageView.setImageBitmap(bitmap)
                }
            }

            barcodeViewModel.progressBarStatus.launchAndCollectFlow(this) { progress ->
                binding?.progressBar?.isVisible = progress
            }
        }
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.closeImageView -> {
                findNavController().popBackStack()
            }
        }

    }
}
