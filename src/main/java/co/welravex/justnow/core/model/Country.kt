package co.welravex.justnow.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so Currency must itself be Parcelable.
 */
@Parcelize
data class Country(
        var id: Int = 0,
        var name: String = "",
        var currency: Currency = Currency()
) : Parcelable
