/*
 * Optional filter data made of a string map plus category and dietary lists read from the
 * product_categories and product_dietaries keys, and any field may be null.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

data class OfferFilterParameters(
        var range: HashMap<String, String>? = null,
        @SerializedName("product_categories")
        var categories: ArrayList<Category>? = null,
        @SerializedName("product_dietaries")
        var dietaryTypes: ArrayList<DietaryType>? = null
)
