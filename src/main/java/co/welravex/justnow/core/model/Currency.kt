/*
 * Parcelable currency record whose nullable symbol defaults to an empty string.
 */
package co.welravex.justnow.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Currency(var id: Int = 0, var name: String = "", var symbol: String? = "") : Parcelable
