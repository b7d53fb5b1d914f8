/*
 * A RecyclerView adapter that shows a mixed list of regular offers and crowd offers in one shared
 * item layout. getItemViewType picks a holder by the runtime class of each entry,
 * onCreateViewHolder inflates the same OfferItemBinding for both, and onBindViewHolder casts the
 * entry back to its concrete type before binding it. Both holders read the adapter's offers list,
 * currentLocation and listener, and on a click they look up the current item by
 * bindingAdapterPosition rather than keeping it. update swaps the list and dispatches only the
 * changes DiffUtil finds, while assigning offers directly notifies nothing.
 */
package co.welravex.justnow.ui.offerslist.dealslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.roundToTwoDecimalPlaces
import co.welravex.justnow.databinding.OfferItemBinding
import co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferDetailsView
import co.welravex.justnow.ui.offerslist.offer.OfferDetailsView
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener
import co.welravex.justnow.ui.views.UIUtils
import co.welravex.justnow.ui.views.setEnable
import co.welravex.justnow.ui.views.shareText
import co.welravex.justnow.ui.views.startMapsDirections
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.model.LatLng
import java.util.Date

/**
 * fromMap changes only what a location tap on a regular offer sends to the listener: a directions
 * result when true, an intent from OfferDetailsView when false.
 */
class OffersAdapter(
    var offers: List<BaseOffer> = emptyList(),
    private val currentLocation: LatLng?,
    private val onOfferActionsListener: OnOfferActionsListener,
    private val fromMap: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any entry that is not an Offer gets the crowd type, and onBindViewHolder then casts it to
     * CrowdOffer, so any other BaseOffer subtype would throw ClassCastException there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (offers[position] is Offer) {
            OFFER_TYPE
        } else {
            CROWD_OFFER_TYPE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val binding = OfferItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Both view types inflate the same layout; only the holder class and its binding logic
        // differ.
        return if (viewType == OFFER_TYPE) {
            OfferListViewHolder(binding)
        } else {
            CrowdOfferListViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips a bind for a position past the end of the current list instead of throwing.
        if (position >= offers.size) return

        if (holder is OfferListViewHolder) {
            // This cast holds because getItemViewType made an OfferListViewHolder only for an
            // Offer at this position.
            val offer: Offer = offers[position] as Offer
            holder.bind(offer)
        } else if (holder is CrowdOfferListViewHolder) {
            val offer: CrowdOffer = offers[position] as CrowdOffer
            holder.bind(offer)
        }
    }

    override fun getItemCount(): Int = offers.size

    inner class OfferListViewHolder(
        private val binding: OfferItemBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * The listeners are set once, and the holder itself is the listener; onClick tells the
         * views apart by id and fetches the item at tap time, because a recycled holder is bound
         * to many items.
         */
        init {
            binding.shareImageView.setOnClickListener(this)
            binding.locationTextView.setOnClickListener(this)
            binding.root.setOnClickListener(this)
        }

        /**
         * Every call sets visibility in both branches because a recycled holder keeps the
         * visibility left by its previous item.
         */
        fun bind(offer: Offer) {
            val context = binding.root.context

            binding.nameTextView.text = offer.name
            binding.shopNameTextView.text = context.getString(R.string.by) + " " + offer.shop.name
            binding.timeTextView.text = offer.getDiffTime(context)

            enableOfferActions(offer)

            // A displayPrice of exactly 0.0 shows only the discount text. Otherwise both prices
            // are shown, and the percentage is added only when the shop's displayDiscount is 1.
            // For example, a discountPercentage of 25.9 shows "- 25%" because toInt truncates.
            if (offer.stock.displayPrice == 0.0) {
                binding.discountTextView.visibility = View.VISIBLE
                binding.priceTextView.visibility = View.GONE
                binding.displayPriceTextView.visibility = View.GONE
                binding.discountTextView.text = offer.getOfferDiscountWithType()
            } else {
                val displayPrice =
                    offer.shop.country.currency.symbol + " " + offer.stock.displayPrice.roundToTwoDecimalPlaces()

                binding.discountTextView.visibility = View.GONE
                binding.priceTextView.visibility = View.VISIBLE
                binding.displayPriceTextView.visibility = View.VISIBLE
                binding.displayPriceTextView.text = displayPrice

                binding.priceTextView.text =
                    offer.shop.country.currency.symbol + " " + offer.newPrice.roundToTwoDecimalPlaces()

                // When displayDiscount is not 1, discountTextView stays GONE from the line above.
                if (offer.shop.displayDiscount == 1) {
                    binding.discountTextView.text =
                        "- " + (offer.discountPercentage).toInt() + "%"
                    binding.discountTextView.visibility = View.VISIBLE
                }
            }

            binding.locationTextView.text = offer.getDistanceFromOffer(currentLocation)

            // An inactive offer (active 0) is dimmed to 70% opacity, and its location is hidden
            // with INVISIBLE, so the layout keeps the space.
            if (offer.active == 0) {
                binding.cardView.alpha = 0.7f
                binding.locationTextView.visibility = View.INVISIBLE
            } else {
                binding.cardView.alpha = 1f
                binding.locationTextView.visibility = View.VISIBLE
            }

            val circularProgressDrawable = UIUtils.getCircularProgressDrawable(context)
            // The product's update time is the Glide cache signature, so a changed product reloads
            // its image; with no product, the current time is used instead.
            val lastUpdate = offer.stock.product?.updatedAt ?: Date()
            Glide.with(context)
                .load(offer.urlImage)
                .apply(
                    RequestOptions()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.bg_menu_converted)
                        .signature(ObjectKey(lastUpdate))
                )
                .into(binding.imageView)
        }

        internal fun shareOffer(offer: Offer) {
            // The share link is the API base URL plus the offer id, with is_crowd_offer set to 0.
            val url = ApiClient.baseUrlApi + "share?id=${offer.id}&is_crowd_offer=0"

            val context = binding.root.context
            context.shareText(url)
        }

        /**
         * Expiry is found by comparing the formatted time text with the localized "expired"
         * string, so it relies on getDiffTime returning exactly that text. Share shows only for
         * active 1 and is disabled once expired, and location also needs a known current location.
         */
        private fun enableOfferActions(offer: Offer) {
            val context = binding.root.context

            val diffTime = offer.getDiffTime(context)

            binding.shareImageView.visibility =
                if (offer.active == 1) View.VISIBLE else View.GONE

            val isExpired = diffTime == context.getString(R.string.expired)

            binding.shareImageView.setEnable(!isExpired)

            binding.locationTextView.setEnable(
                currentLocation != null && !isExpired
            )
        }

        /**
         * Expiry is checked again at tap time because an offer can expire after it was bound. If
         * it has expired, the block is skipped, the tapped view is disabled, the time label is set
         * to expired and a toast is shown.
         */
        private fun offerActionListener(view: View, block: (offer: Offer) -> Unit) {
            val context = view.context
            val offer = offers[bindingAdapterPosition] as Offer
            if (offer.getDiffTime(context) != context.getString(R.string.expired)) {
                block(offer)
            } else {
                view.setEnable(false)
                binding.timeTextView.text = context.getString(R.string.expired)
                DialogUtils.showToast(context, context.getString(R.string.offer_not_available_anymore))
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.shareImageView -> {
                    offerActionListener(binding.shareImageView) { offer -> shareOffer(offer) }
                }

                R.id.locationTextView -> {
                    offerActionListener(binding.locationTextView) { offer ->
                        if (fromMap) {
                            currentLocation?.let { location ->
                                offer.getDirections(location)?.let {
                                    onOfferActionsListener.onLocationClick(it)
                                }
                            }
                        } else {
                            onOfferActionsListener.onLocationClick(
                                OfferDetailsView.getIntentForLocation(offer)
                            )
                        }
                    }
                }

                else -> {
                    // Any other view, such as the root card, opens the offer.
                    onOfferActionsListener.onOfferClick(offers[bindingAdapterPosition] as Offer)
                }
            }
        }
    }

    /**
     * The location click is wired in bind rather than init because whether it is clickable depends
     * on the location and the expiry of each bound item.
     */
    inner class CrowdOfferListViewHolder(private val binding: OfferItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(crowdOffer: CrowdOffer) {
            val context = binding.root.context
            val diffTime = crowdOffer.getDiffTime(context)

            // With no location or an expired offer, this holder's location listener is removed and
            // the text is dimmed to 40%.
            if (currentLocation == null || diffTime == context.getString(R.string.expired)) {
                binding.locationTextView.setOnClickListener(null)
                binding.locationTextView.alpha = 0.4f
            } else {
                binding.locationTextView.setOnClickListener(this)
                binding.locationTextView.alpha = 1f
            }

            // The tinted background marks crowd offers. Because the view types differ, a recycled
            // crowd view never reaches OfferListViewHolder, so that holder has no need to reset
            // it.
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.light_transparent_orange
                )
            )

            binding.nameTextView.text = crowdOffer.name

            binding.discountTextView.visibility = View.GONE
            binding.priceTextView.visibility = View.VISIBLE
            binding.priceTextView.text = String.format(
                "%s %s",
                crowdOffer.currency.symbol,
                crowdOffer.discountedPrice.roundToTwoDecimalPlaces()
            )
            // The full price is shown as the original price only when it is positive; otherwise it
            // is hidden.
            if (crowdOffer.fullPrice > 0) {
                val displayPrice = crowdOffer.currency.symbol + " " + crowdOffer.fullPrice.roundToTwoDecimalPlaces()
                binding.displayPriceTextView.apply {
                    visibility = View.VISIBLE
                    text = displayPrice
                }
            } else {
                binding.displayPriceTextView.visibility = View.GONE
            }

            binding.timeTextView.text = crowdOffer.getDiffTime(binding.root.context)

            binding.locationTextView.text =
                crowdOffer.getGeoLocation(currentLocation)

            // The item root and crowd offer go to CrowdOfferDetailsView with no actions listener,
            // and its location handling gets the current location, the adapter's listener and
            // isFromMap false.
            binding.apply {
                CrowdOfferDetailsView(view = root, crowdOffer = crowdOffer, crowdOfferActionsListener = null)
                    .setLocationListener(
                        userLocation = currentLocation,
                        listener = onOfferActionsListener,
                        isFromMap = false
                    )
            }

            // This matches the regular offer's inactive styling but dims the root instead of a
            // card view.
            if (crowdOffer.active == 0) {
                binding.root.alpha = 0.7f
                binding.locationTextView.visibility = View.INVISIBLE
            } else {
                binding.root.alpha = 1f
                binding.locationTextView.visibility = View.VISIBLE
            }

            val circularProgressDrawable = UIUtils.getCircularProgressDrawable(binding.root.context)
            // The end date is the cache signature, so a changed end date reloads the image.
            Glide.with(binding.imageView)
                .load(crowdOffer.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.bg_menu_converted)
                        .signature(ObjectKey(crowdOffer.endDate))
                )
                .into(binding.imageView)
        }

        override fun onClick(v: View?) {
            val offer = offers[bindingAdapterPosition] as CrowdOffer
            if (v != null && v.id == R.id.locationTextView) {
                // The !! relies on bind attaching this listener only when currentLocation was
                // non-null.
                val directions = offer.getDirections(currentLocation!!)
                startMapsDirections(v.context, directions)
            } else {
                onOfferActionsListener.onCrowdOfferClick(offer)
            }
        }
    }

    /**
     * The diff is computed while offers still holds the old list, because the callbacks read it.
     * The assignment must come after calculateDiff and before dispatchUpdatesTo, so rebinds read
     * the new list.
     */
    fun update(newOffersList: List<BaseOffer>) {
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return offers.size
            }

            override fun getNewListSize(): Int {
                return newOffersList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldOffer = offers[oldItemPosition]
                val newOffer = newOffersList[newItemPosition]
                // Items match only when they have the same concrete class and the same id. For
                // example, an old Offer with id 5 and a new CrowdOffer with id 5 are different
                // items.
                return if (oldOffer::class.java == newOffer::class.java) {

                    if (oldOffer is Offer) {
                        oldOffer.id == (newOffer as Offer).id
                    } else {
                        (oldOffer as CrowdOffer).id == (newOffer as CrowdOffer).id
                    }

                } else false
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldOffer = offers[oldItemPosition]
                val newOffer = newOffersList[newItemPosition]
                // This uses the models' equals, so an item is rebound only when equals reports a
                // difference.
                return oldOffer == newOffer
            }
        })

        offers = newOffersList

        diffResult.dispatchUpdatesTo(this)
    }


    companion object {
        /**
         * These are the view-type values returned by getItemViewType and checked in
         * onCreateViewHolder.
         */
        const val OFFER_TYPE = 0
        const val CROWD_OFFER_TYPE = 1
    }
}
