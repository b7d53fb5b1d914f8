/*
 * Binds one Offer to the views of a FragmentOfferBinding and sends share, location, barcode and
 * claim actions back through OnOfferActionsListener. The caller runs init first; it fills in the
 * name, shop, price or discount, distance, image, expiry date and units, and registers this object
 * as the click listener. enableOfferActions and setClaimOfferListeners can be called again later
 * to refresh state. Expiry is decided everywhere by comparing getDiffTime's text with the
 * "expired" string resource. claimedOffer builds a barcode bitmap in an IO coroutine and changes
 * views inside it only after switching to Dispatchers.Main.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.core.content.ContextCompat

import co.welravex.justnow.R
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.ScanController
import co.welravex.justnow.core.utils.SuperscriptSpanAdjuster
import co.welravex.justnow.core.utils.roundToTwoDecimalPlaces
import co.welravex.justnow.databinding.FragmentOfferBinding
import co.welravex.justnow.ui.views.UIUtils
import co.welravex.justnow.ui.views.setEnable
import co.welravex.justnow.ui.views.shareText

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.model.LatLng

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferDetailsView(
    private val binding: FragmentOfferBinding,
    private val onOfferActionsListener: OnOfferActionsListener,
    private val offer: Offer,
    private val userLocation: LatLng?
) : View.OnClickListener {

    /**
     * Scope shared by claimedOffer and the barcode tap handler; code launched here runs off the
     * main thread, so view changes inside it are wrapped in withContext(Dispatchers.Main).
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Builds the arguments sent to onLocationClick: position fixed at 0, the offer's
        // coordinates and id, and is_crowd_offer always false.
        fun getIntentForLocation(offer: Offer): Bundle {
            return Bundle().apply {
                putInt("position", 0)
                putDouble("latitude", offer.latitude)
                putDouble("longitude", offer.longitude)
                putInt("offerId", offer.id)
                putBoolean("is_crowd_offer", false)
            }
        }
    }

    /**
     * Share and location taps reach onClick only after this runs, since it sets this object as
     * their listener.
     */
    fun init() {
        val context = this.binding.root.context

        this.binding.shareImageView.setOnClickListener(this)
        this.binding.locationTextView.setOnClickListener(this)

        this.binding.nameTextView.text = this.offer.name
        val offerShopTitle = "${context.getString(R.string.by)} ${this.offer.shop.name}"
        this.binding.shopNameTextView.text = offerShopTitle

        val expireTime = this.offer.getDiffTime(context)
        this.binding.timeTextView.text = expireTime
        enableOfferActions()

        // A display price of exactly 0.0 selects the discount-only layout: both price views are
        // hidden and the discount text comes from getOfferDiscountWithType.
        if (this.offer.stock.displayPrice == 0.0){
            this.binding.discountTextView.visibility = View.VISIBLE
            this.binding.priceTextView.visibility = View.GONE
            this.binding.displayPriceTextView.visibility = View.GONE
            this.binding.discountTextView.text = offer.getOfferDiscountWithType()
        } else {
            var priceTextText = "${this.offer.shop.country.currency.symbol} ${(this.offer.stock.displayPrice).roundToTwoDecimalPlaces()}"
            this.binding.discountTextView.visibility = View.GONE
            this.binding.priceTextView.text = priceTextText
            this.binding.displayPriceTextView.visibility = View.VISIBLE
            this.binding.displayPriceTextView.text = priceTextText

            priceTextText = "${this.offer.shop.country.currency.symbol} ${this.offer.newPrice.roundToTwoDecimalPlaces()}"
            this.binding.priceTextView.text = priceTextText

            if (offer.shop.displayDiscount == 1){
                this.binding.discountTextView.text = "- ${this.offer.discountPercentage.toInt()}%"
                this.binding.discountTextView.visibility = View.VISIBLE
            }
        }

        this.binding.locationTextView.text = this.offer.getDistanceFromOffer(userLocation)

        // Runs after enableOfferActions, so the share icon's final visibility comes from here:
        // INVISIBLE for active == 0, VISIBLE otherwise.
        grayOutIfInactive()

        // The literal string "null" counts as a missing URL, the same way barcodes are checked
        // later.
        if (this.offer.urlImage != null && this.offer.urlImage != "null") {
            loadImage()
        } else {
            binding.imageView.setImageResource(R.drawable.bg_menu_converted)
        }

        // An expiration time of 0 means no date, and the shop must also allow showing it. The
        // format gives for example "05 March 2025" in the device locale.
        if(this.offer.stock.expirationDate.time != 0L && offer.shop.displayExpirationDate == 1) {
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            binding.expiryDateTextView.text = sdf.format(this.offer.stock.expirationDate)
            binding.expiryDateTextView.visibility = View.VISIBLE
        } else {
            binding.expiryDateTextView.visibility = View.GONE
        }

        val pieces = context.getString(R.string.pieces_)
        val unitsText = "${this.offer.stock.units} $pieces"
        this.binding.unitsTextView.text = (unitsText)
        // INVISIBLE rather than GONE keeps the units row's space in the layout. Any value other
        // than 0 shows it.
        if (offer.shop.displayUnits == 0){
            this.binding.unitsTextView.visibility = View.INVISIBLE
        } else {
            this.binding.unitsTextView.visibility = View.VISIBLE
        }
    }

    private fun loadImage() {
        val urlImage = offer.urlImage ?: return
        val context = binding.root.context
        val validUrl = if (urlImage.contains("http://") || urlImage.contains("https://")) {
            urlImage
        } else {
            "http://${urlImage}"
        }
        val circularProgressDrawable = UIUtils.getCircularProgressDrawable(context)

        val updatedAt: Date = this.offer.stock.product?.updatedAt ?: Date()
        Glide.with(context)
            .load(validUrl)
            .apply(
                RequestOptions()
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.bg_menu_converted)
                    .signature(ObjectKey(updatedAt)))
            .into(binding.imageView)
    }

    /**
     * Share is shown only when active == 1. Both actions are disabled once the offer has expired,
     * and location also needs a known user location.
     */
    fun enableOfferActions() {
        val context = this.binding.root.context
        val expireTime = offer.getDiffTime(context)
        this.binding.shareImageView.visibility = if(this.offer.active == 1) View.VISIBLE else View.GONE

        val offerNotActive = expireTime == context.getString(R.string.expired)
        this.binding.shareImageView.setEnable(!offerNotActive)
        this.binding.locationTextView.setEnable(userLocation != null && !offerNotActive)
    }

    /**
     * Checks expiry again at tap time, because the offer can expire while the screen stays open.
     * If it has expired, the tapped view is disabled, the time label changes to "expired", a toast
     * appears and block never runs.
     */
    private fun offerActionListener(view: View, block: ((offer: Offer) -> Unit)){
        val context = view.context

        if (offer.getDiffTime(context) != context.getString(R.string.expired)){
            block(offer)
        } else {
            view.setEnable(false)
            binding.timeTextView.text = context.getString(R.string.expired)

            val txt = context.getString(R.string.offer_not_available_anymore)
            DialogUtils.showToast(context, txt)
        }
    }

    /**
     * Hides the validate button and the success text while the progress bar is shown. An empty,
     * null or "null" barcode goes straight to the "successfully claimed" state with the claim
     * layout hidden.
     */
    fun claimedOffer() {
        val context = this.binding.root.context

        binding.progressBar.visibility = View.VISIBLE
        binding.claimedSuccessTextView.visibility = View.GONE
        binding.validateButton.visibility = View.GONE

        val barcode = offer.barcode
        // Computed before the coroutine starts, so the whole barcode display uses expiry as it was
        // at call time.
        val isOfferExpired = offer.getDiffTime(context) == context.getString(R.string.expired)
        if (barcode == null || barcode == "null" || barcode == "") {
            binding.offerSuccessfullyClaimedTextView.visibility = View.VISIBLE
            binding.validateButton.visibility = View.GONE
            binding.claimLayout.root.visibility = View.GONE
            binding.claimLayout.codeImageView.visibility = View.GONE
            binding.claimLayout.barcodeTextView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            coroutineScope.launch(Dispatchers.IO){
                val bm: Bitmap? = ScanController.generateBarCode(context, barcode)
                // The progress shows while the barcode is built.
                withContext(Dispatchers.Main) { binding.progressBar.visibility = View.GONE }

                // If the bitmap cannot be built, only a toast appears; the claim layout is left as
                // it was and the progress bar is already hidden.
                if (bm == null){
                    val txt = context.getString(R.string.something_wrong)
                    DialogUtils.showToast(context, txt)
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    binding.claimLayout.codeImageView.setImageBitmap(bm)
                    binding.claimLayout.codeImageView.visibility = View.VISIBLE
                    // Tapping the barcode compresses the same bitmap to PNG on IO (PNG is
                    // lossless, so 100 has no effect) and passes the bytes to onBarcodeClick on
                    // the main thread.
                    binding.claimLayout.codeImageView.setOnClickListener {
                        coroutineScope.launch(Dispatchers.IO) {
                            try {
                                val stream = ByteArrayOutputStream()
                                bm.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                val byteArray = stream.toByteArray()

                                withContext(Dispatchers.Main) {
                                    onOfferActionsListener.onBarcodeClick(byteArray)
                                }
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // The barcode text appears only for an unexpired offer whose shop has
                    // displayOfferCode == 1.
                    if (!isOfferExpired) {
                        if (offer.shop.displayOfferCode == 1) {
                            binding.claimLayout.barcodeTextView.text = barcode
                            binding.claimLayout.barcodeTextView.visibility = View.VISIBLE
                        } else {
                            binding.claimLayout.barcodeTextView.visibility = View.GONE
                        }
                    } else {
                        binding.claimLayout.barcodeTextView.visibility = View.GONE
                    }
                    binding.claimLayout.root.visibility = View.VISIBLE
                    binding.claimLayout.scanConstraintLayout.visibility = View.VISIBLE
                    binding.claimLayout.scanConstraintLayout.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * Resets the claim section: it removes the barcode tap handler set by claimedOffer and shows
     * the code_converted placeholder where a barcode exists. The button state then follows expiry,
     * then claimed-and-awaiting-validation, then unclaimed. A claimed offer that needs no
     * validation, or is already validated, matches no branch and keeps its current label and icon.
     */
    fun setClaimOfferListeners(listener: OnOfferActionsListener) {
        val context = this.binding.root.context
        val validate = context.getString(R.string.validate)
        binding.claimLayout.codeImageView.setOnClickListener(null)
        binding.claimLayout.barcodeTextView.visibility = View.GONE
        if(offer.barcode == null || offer.barcode == "null" || offer.barcode == "") {
            binding.claimLayout.root.visibility = View.GONE
            binding.claimedSuccessTextView.background = null
        } else {
            binding.claimLayout.root.visibility = View.VISIBLE
            binding.claimLayout.scanConstraintLayout.setBackgroundColor(Color.WHITE)
            binding.claimLayout.codeImageView.setImageResource(R.drawable.code_converted)
        }
        if (offer.getDiffTime(context) == context.getString(R.string.expired)) {
            binding.validateButton.visibility = View.GONE
            binding.claimedSuccessTextView.visibility = View.GONE
        } else if (offer.isClaimed && offer.shop.requiresValidation == 1 && offer.validated == 0) {
            binding.validateButton.setIconResource(R.drawable.ic_validate_offer)
            binding.claimedSuccessTextView.visibility = View.VISIBLE
            binding.validateButton.text = validate
        } else if (!offer.isClaimed) {
            binding.validateButton.setIconResource(0)
            binding.validateButton.setText(R.string.claim)
            binding.claimedSuccessTextView.visibility = View.GONE
            binding.claimLayout.codeImageView.visibility = View.VISIBLE
        }
        binding.offerSuccessfullyClaimedTextView.visibility = View.GONE
        // Only unexpired offers get a visible button and a click handler. It uses the listener
        // passed here, not the one given to the constructor.
        if (offer.getDiffTime(context) != context.getString(R.string.expired)){
            binding.validateButton.visibility = View.VISIBLE
            binding.validateButton.setOnClickListener {
                // Validate versus claim is decided by the button's current label, which only the
                // branch above for a claimed offer awaiting validation sets to "validate".
                val isValidating = binding.validateButton.text.toString() == validate
                listener.onClaim(offer, isValidating)
            }
        }
    }

    /**
     * For example, offer id 42 gives baseUrlApi followed directly by
     * "share?id=42&is_crowd_offer=0", handed to the system share sheet.
     */
    private fun shareOffer(){
        val baseUrl = ApiClient.baseUrlApi
        val url =  "${baseUrl}share?id=${offer.id}&is_crowd_offer=0"
        val context = binding.root.context

        context.shareText(url)
    }

    /**
     * Colors the first firstTextSize + 1 characters orange for an active offer (grey otherwise),
     * makes the rest superscript and enlarges the first firstTextSize characters by 1.5. For
     * "12.99" with firstTextSize 2: "12." is colored, "12" is enlarged and "99" is raised.
     * text.length must be at least firstTextSize + 1.
     */
    private fun getTwoColorsText(context: Context, text: String, firstTextSize: Int): Spannable {
        var fontColor = ContextCompat.getColor(context, R.color.grey)
        if (offer.active == 1) {
            fontColor = ContextCompat.getColor(context, R.color.orange)
        }
        val spannable: Spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(fontColor), 0, firstTextSize + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(SuperscriptSpanAdjuster(), firstTextSize + 1, text.length, 0)
        spannable.setSpan(RelativeSizeSpan(1.5f), 0, firstTextSize, 0)
        return spannable
    }

    /**
     * Only active == 0 greys out the card; any other value is treated as active.
     */
    private fun grayOutIfInactive() {
        if(offer.active == 0) {
            binding.cardView.alpha = 0.7f
            binding.locationTextView.visibility = View.INVISIBLE
            binding.shareImageView.visibility = View.INVISIBLE
            binding.barcodeConstraintLayout.visibility = View.GONE
        } else {
            binding.cardView.alpha = 1f
            binding.locationTextView.visibility = View.VISIBLE
            binding.shareImageView.visibility = View.VISIBLE
            binding.barcodeConstraintLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Each tap goes through offerActionListener so the expiry check happens first; taps from other
     * view ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.locationTextView -> this.offerActionListener(binding.locationTextView) {
                onOfferActionsListener.onLocationClick(getIntentForLocation(it))
            }
            R.id.shareImageView -> this.offerActionListener(binding.shareImageView) {
                shareOffer()
            }
        }
    }
}
