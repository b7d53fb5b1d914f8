package co.welravex.justnow.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fills ProductType's id, name and image; image defaults to null, unlike Currency.symbol.
 */
@Parcelize
data class DietaryType(
    override var id: Int = 0,
    override var name: String = "",
    override var image: String? = null
) : ProductType, Parcelable
