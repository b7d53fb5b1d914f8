/*
 * Binds one CrowdOffer to an offer card and handles the card's clicks. init fills prices, texts
 * and visibility, then sizes the card for its expanded or collapsed state. setLocationListener and
 * setSaveOfferListeners are separate calls the host makes after init. onClick forwards like,
 * dislike, delete and report taps to the optional OnCrowdOfferActionsListener. Because crowdOffer
 * is a var, updateLikeAndDislike can redraw the counters once the host swaps in an updated offer.
 * Expiry is detected by comparing getDiffTime against the expired string, and the share and
 * location taps check it again at click time.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import co.welravex.justnow.R
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.utils.Constants
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.DisplayUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SuperscriptSpanAdjuster
import co.welravex.justnow.core.utils.roundToTwoDecimalPlaces
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener
import co.welravex.justnow.ui.views.GreyedOutConstraintLayout
import co.welravex.justnow.ui.views.UIUtils
import co.welravex.justnow.ui.views.shareText
import co.welravex.justnow.ui.views.tint

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.runBlocking

/**
 * Holds no state besides the bound view, offer and listener; every widget is looked up with
 * findViewById on each call, so the view must contain the ids used below.
 */
class CrowdOfferDetailsView(
    private val view: View,
    var crowdOffer: CrowdOffer,
    private val crowdOfferActionsListener: OnCrowdOfferActionsListener?
) : View.OnClickListener {

    /**
     * grayOutIfInactive has to run before setOfferViewDimens: it makes the actions row visible for
     * any non-zero active value, and setOfferViewDimens then hides the row again when the card is
     * collapsed or the offer is not active == 1.
     */
    fun init(isExpanded: Boolean, userLocation: LatLng?, userId: Int) {
        val context = view.context
        grayOutIfInactive()
        setOfferViewDimens(isExpanded)
        // The full price is shown struck through only when it is positive; otherwise priceTextView
        // keeps whatever visibility it already had.
        if (crowdOffer.fullPrice > 0) {
            view.findViewById<TextView>(R.id.priceTextView).apply {
                visibility = View.VISIBLE
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = "${crowdOffer.currency.symbol} ${crowdOffer.fullPrice.roundToTwoDecimalPlaces()}"
            }
        }
        view.findViewById<TextView>(R.id.salePriceTextView).apply {
            visibility = View.VISIBLE
            text = "${crowdOffer.currency.symbol} ${crowdOffer.discountedPrice.roundToTwoDecimalPlaces()}"
        }
        // The discount is passed through toInt, so a fractional value such as 25.7 shows as "-
        // 25%"; with zero or less the label is left unchanged.
        if (crowdOffer.discount > 0) {
            view.findViewById<TextView>(R.id.salePercentageTextView).text =
                "- " +crowdOffer.discount.toInt() + "%"
        }
        view.findViewById<TextView>(R.id.byTextView).text =
            context.getString(R.string.by) + " - " + crowdOffer.createdByUserName
        view.findViewById<TextView>(R.id.offerNameTextView).text = crowdOffer.name
        view.findViewById<TextView>(R.id.timeTextView).text = crowdOffer.getDiffTime(
                context
            )
        view.findViewById<TextView>(R.id.locationTextView).text =
            crowdOffer.getGeoLocation(userLocation)

        setShareListener()

        view.findViewById<ProgressBar>(R.id.progressBar)?.indeterminateDrawable?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, R.color.orange),
                BlendModeCompat.SRC_IN
            )

        // Only the creator of the offer can delete it, and the creator cannot report it, so
        // exactly one of the two icons is shown.
        if (userId == crowdOffer.createdByUserId) {
            view.findViewById<View>(R.id.deleteImageView).visibility = View.VISIBLE
            view.findViewById<View>(R.id.reportImageView).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.deleteImageView).visibility = View.GONE
            view.findViewById<View>(R.id.reportImageView).visibility = View.VISIBLE
        }
        // The image loads only in the expanded layout. Besides a real null, an imageUrl holding
        // the literal text "null" also gets the fallback drawable.
        if (isExpanded) {
            if (crowdOffer.imageUrl != null && crowdOffer.imageUrl != "null") {
                loadImage()
            } else {
                view.findViewById<ImageView>(R.id.offerImageView).setImageResource(R.drawable.bg_menu_converted)
            }
        }
    }

    private fun loadImage() {
        val context = view.context
        val offerImageView = view.findViewById<ImageView>(R.id.offerImageView)
        val imageUrl = crowdOffer.imageUrl ?: ""
        val validUrl =
            if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) "http://$imageUrl" else imageUrl
        val circularProgressDrawable = UIUtils.getCircularProgressDrawable(context)

        // Keying the Glide cache on endDate makes a changed end date fetch the image again even
        // when the URL is the same; a failed load shows the same fallback as a missing URL.
        Glide.with(context)
            .load(validUrl)
            .apply(
                RequestOptions()
                    .placeholder(circularProgressDrawable)
                    .error(R.drawable.bg_menu_converted)
                    .signature(ObjectKey(crowdOffer.endDate))
            )
            .into(offerImageView)
    }

    /**
     * Switches the details area between filling the space down to the parent bottom (expanded) and
     * a fixed height with no bottom constraints (collapsed).
     */
    private fun setOfferViewDimens(isExpanded: Boolean) {
        val actionsConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.actionsConstraintLayout)
        val offerDetailsConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.offerDetailsLayout)
        val gradientView = view.findViewById<View>(R.id.gradientView)
        val overlayView = offerDetailsConstraintLayout.findViewById<View>(R.id.overlayView)

        // When expanded, the actions row appears only when active is exactly 1. The height of 0 is
        // ConstraintLayout's match-constraint, so the block stretches between its constraints. The
        // like and dislike state and the click listeners are set up only on this path.
        if (isExpanded) {
            actionsConstraintLayout.visibility =
                if (crowdOffer.active == 1) View.VISIBLE else View.GONE
            val constraintSet = ConstraintSet()
            constraintSet.clone(offerDetailsConstraintLayout)
            constraintSet.constrainHeight(R.id.offerDetailsConstraintLayout, 0)
            constraintSet.connect(
                R.id.offerDetailsLayout, ConstraintSet.BOTTOM,
                R.id.delimiterView, ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.offerDetailsConstraintLayout, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(offerDetailsConstraintLayout)
            gradientView.visibility = View.VISIBLE
            overlayView.visibility = View.GONE
            updateLikeAndDislike()
            setActionListeners()
        } else {
            // Uses the system display metrics, not the window's. For example, with a 2400 px
            // screen, a scale of 3 and a density of 3, the height is 800 - 165 = 635 px.
            offerDetailsConstraintLayout?.let {
                actionsConstraintLayout.visibility = View.GONE
                // Collapsed card: about a third of the screen height, minus 55dp
                val height =
                    (Resources.getSystem().displayMetrics.heightPixels / Constants.BOTTOM_SHEET_PEEK_SCALE).toInt() - DisplayUtils.dpToPx(
                        view.context,
                        55
                    )
                val constraintSet = ConstraintSet()
                constraintSet.clone(offerDetailsConstraintLayout)
                constraintSet.constrainHeight(R.id.offerDetailsConstraintLayout, height)
                constraintSet.clear(R.id.offerDetailsLayout, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.offerDetailsConstraintLayout, ConstraintSet.BOTTOM)
                constraintSet.applyTo(offerDetailsConstraintLayout)
                overlayView.visibility = View.VISIBLE
            } ?: run {
                overlayView.visibility = View.VISIBLE
            }
            // The gradient appears only in the expanded state, while the overlay covers the
            // collapsed card.
            gradientView?.visibility = View.GONE
        }
    }

    /**
     * This instance is the listener for all four icons, so their taps are handled in onClick.
     */
    private fun setActionListeners() {
        val dislikeImageView = view.findViewById<ImageView>(R.id.dislikeImageView)
        val likeImageView = view.findViewById<ImageView>(R.id.likeImageView)
        val deleteImageView = view.findViewById<ImageView>(R.id.deleteImageView)
        val reportImageView = view.findViewById<ImageView>(R.id.reportImageView)
        dislikeImageView.setOnClickListener(this)
        likeImageView.setOnClickListener(this)
        deleteImageView.setOnClickListener(this)
        reportImageView.setOnClickListener(this)
    }

    /**
     * When there is no user location, or the offer is already expired at bind time, the row is
     * dimmed to 0.4 alpha and made inert; otherwise it is set to full alpha.
     */
    fun setLocationListener(
        userLocation: LatLng?,
        listener: OnOfferActionsListener,
        isFromMap: Boolean
    ) {
        view.findViewById<View>(R.id.locationLinearLayout).let { localView ->
            val context = localView.context
            val diffTime = crowdOffer.getDiffTime(
                context
            )
            if (userLocation == null || diffTime == context.getString(R.string.expired)) {
                localView.setOnClickListener(null)
                localView.alpha = 0.4F
                return
            }
            // A tap does nothing while offline. Expiry is checked again because the offer may run
            // out while the card is on screen; in that case the row disables itself, writes the
            // expired text into a timeTextView found inside this row, and shows a toast.
            localView.setOnClickListener {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (crowdOffer.getDiffTime(
                            context
                        ) != context.getString(R.string.expired)
                    ) {
                        listener.onLocationClick(getLocationIntent(isFromMap, userLocation))
                    } else {
                        localView.alpha = 0.4F
                        localView.setOnClickListener(null)
                        (localView.findViewById<View>(R.id.timeTextView) as TextView).text =
                            context.getString(R.string.expired)
                        DialogUtils.showToast(
                            context,
                            context.getString(R.string.offer_not_available_anymore)
                        )
                    }
                }
            }
            localView.alpha = 1F
        }
    }

    /**
     * Inactive offers keep the share row's space by using INVISIBLE rather than GONE. The return
     * inside let exits the whole method once the listener has been cleared for an expired offer.
     */
    private fun setShareListener() {
        val context = view.context
        val diffTime = crowdOffer.getDiffTime(
            context
        )
        view.findViewById<View>(R.id.shareLinearLayout).let { localView ->
            localView.visibility = if (crowdOffer.active == 1) View.VISIBLE else View.INVISIBLE
            if (diffTime == context.getString(R.string.expired)) {
                localView.setOnClickListener(null)
                localView.alpha = 0.4F
                return
            } else {
                // Expiry is checked again at tap time; a late expiry dims and disables the row and
                // updates the card's time label before showing the toast.
                localView.setOnClickListener {
                    if (crowdOffer.getDiffTime(
                            context
                        ) != context.getString(R.string.expired)
                    ) {
                        shareOffer()
                    } else {
                        it.alpha = 0.4F
                        it.setOnClickListener(null)
                        (view.findViewById<View>(R.id.timeTextView) as TextView).text =
                            context.getString(R.string.expired)
                        DialogUtils.showToast(
                            context,
                            context.getString(R.string.offer_not_available_anymore)
                        )
                    }
                }
                localView.alpha = 1F
            }
        }
    }

    /**
     * Only changes the label and tint to the saved look; any click listener already attached stays
     * in place.
     */
    fun savedOffer() {
        val context = view.context
        view.findViewById<TextView>(R.id.saveTextView).let { textView ->
            textView.text = context.getString(R.string.saved)
            textView.tint(ContextCompat.getColor(context, R.color.lightGrey))
        }
    }

    /**
     * Resets the label to the unsaved look. A save listener is attached only while the offer has
     * not expired.
     */
    fun setSaveOfferListeners(listener: OnOfferActionsListener) {
        val context = view.context
        view.findViewById<TextView>(R.id.saveTextView).let { textView ->
            textView.text = context.getString(R.string.save)
            textView.tint(ContextCompat.getColor(context, R.color.orange))
            if (crowdOffer.getDiffTime(
                    context
                ) != context.getString(R.string.expired)
            ) {
                textView.setOnClickListener { listener.onSave(crowdOffer) }
            }
        }
    }

    /**
     * Builds a link such as baseUrlApi + "share?id=42&is_crowd_offer=1" and hands it to the
     * platform share sheet.
     */
    private fun shareOffer() {
        val offerUrl =
            ApiClient.baseUrlApi + "share?id=" + crowdOffer.id + "&is_crowd_offer=1"
        val context = view.context
        context.shareText(offerUrl)
    }

    private fun getTwoColorsText(context: Context, text: String, firstTextSize: Int): Spannable {
        val color = ContextCompat.getColor(context, R.color.orange)
        val spanBold: Spannable = SpannableString(text)
        spanBold.setSpan(
            ForegroundColorSpan(color),
            0,
            firstTextSize + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBold.setSpan(
            SuperscriptSpanAdjuster(),
            firstTextSize + 1,
            text.length,
            0
        )
        spanBold.setSpan(
            RelativeSizeSpan(1.5f),
            0,
            firstTextSize,
            0
        )
        return spanBold
    }

    /**
     * Redraws both counters and icons from the current crowdOffer; call it again after replacing
     * crowdOffer to show new vote results.
     */
    fun updateLikeAndDislike() {
        view.findViewById<TextView>(R.id.dislikeTextView).text = crowdOffer.dislikes.toString()
        view.findViewById<TextView>(R.id.likeTextView).text = crowdOffer.likes.toString()

        val dislikeImageView = view.findViewById<ImageView>(R.id.dislikeImageView)
        val likeImageView = view.findViewById<ImageView>(R.id.likeImageView)
        val context = view.context
        // A flag value of 1 marks the user's current vote; any other value shows the neutral icon.
        if (crowdOffer.disliked == 1) {
            dislikeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.dislike_active
                )
            )
        } else {
            dislikeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.dislike
                )
            )
        }
        if (crowdOffer.liked == 1) {
            likeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.like_active
                )
            )
        } else {
            likeImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.like
                )
            )
        }
    }

    /**
     * runBlocking makes the calling thread wait for the DAO query before the dialog is built. An
     * empty reason list gives a dialog with no choices.
     */
    private fun showReportDialog() {
        val context = view.context
        val reportReasons = runBlocking {
            val db = AppDatabase.getAppDatabase(context)
            ArrayList(db.settingsDao().getReportReasons())
        }
        // The item index the dialog returns matches the list index, so which maps straight back to
        // reportReasons[which].id.
        val reportReasonsArray = arrayOfNulls<CharSequence>(reportReasons.size)
        for (i in reportReasons.indices) {
            reportReasonsArray[i] = reportReasons[i].reason
        }
        AlertDialog.Builder(context)
            .setTitle(
                "Select reason"
            )
            .setItems(reportReasonsArray) { _, which ->
                crowdOfferActionsListener?.onReport(crowdOffer, reportReasons[which].id)
            }
            .create()
            .show()
    }

    /**
     * A null view or an unknown id is ignored. Like, dislike and delete are forwarded without
     * changing the card, so the host has to update the offer and call updateLikeAndDislike.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reportImageView -> {
                // The dialog opens only when a listener exists, since picking a reason would
                // otherwise have nowhere to go.
                crowdOfferActionsListener?.let { showReportDialog() }
            }
            R.id.dislikeImageView -> {
                crowdOfferActionsListener?.onDislike(crowdOffer)
            }
            R.id.likeImageView -> {
                crowdOfferActionsListener?.onLike(crowdOffer)
            }
            R.id.deleteImageView -> {
                crowdOfferActionsListener?.onDelete(crowdOffer)
            }
        }
    }

    /**
     * Packs the destination and the offer id for the host's onLocationClick; position is always 0,
     * and is_crowd_offer is always true.
     */
    private fun getLocationIntent(isFromMap: Boolean, userLocation: LatLng?): Bundle {
        val bundle = Bundle()
        bundle.putInt("position", 0)
        val destination = crowdOffer.latitude to crowdOffer.longitude
        bundle.putDouble("latitude", destination.first)
        bundle.putDouble("longitude", destination.second)
        bundle.putInt("crowd_offer_id", crowdOffer.id)
        bundle.putBoolean("is_crowd_offer", true)
        return bundle
    }

    /**
     * Greys out a child with id offerViewConstraintLayout if there is one, and otherwise the root
     * view if it is of that type.
     */
    private fun grayOutIfInactive() {
        val ifInactive = crowdOffer.active == 0
        val greyedOutConstraintLayout =
            view.findViewById<GreyedOutConstraintLayout>(R.id.offerViewConstraintLayout)
        if (greyedOutConstraintLayout != null) {
            greyedOutConstraintLayout.toggleGreyedOut(ifInactive)
        } else {
            if (view is GreyedOutConstraintLayout) {
                view.toggleGreyedOut(ifInactive)
            }
        }

        val shareLayout = view.findViewById<LinearLayout>(R.id.shareLinearLayout)
        val locationLinearLayout = view.findViewById<LinearLayout>(R.id.locationLinearLayout)
        val barcodeConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.barcodeConstraintLayout)
        val actionsConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.actionsConstraintLayout)
        val saveTextView = view.findViewById<TextView>(R.id.saveTextView)
        val delimiterView = view.findViewById<View>(R.id.delimiterView)

        // Here only 0 counts as inactive, so a value such as 2 shows these rows, while the share
        // and actions checks elsewhere require active == 1.
        if (crowdOffer.active == 0) {
            shareLayout.visibility = View.GONE
            locationLinearLayout.visibility = View.GONE
            saveTextView.visibility = View.GONE
            actionsConstraintLayout.visibility = View.GONE
            barcodeConstraintLayout?.visibility = View.GONE
            delimiterView.visibility = View.GONE
        } else {
            shareLayout.visibility = View.VISIBLE
            locationLinearLayout.visibility = View.VISIBLE
            barcodeConstraintLayout?.visibility = View.VISIBLE
            actionsConstraintLayout.visibility = View.VISIBLE
            saveTextView?.visibility = View.VISIBLE
            delimiterView?.visibility = View.VISIBLE
        }
    }
}
