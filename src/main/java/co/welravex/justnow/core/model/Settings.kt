/*
 * Holds settings that Gson builds from JSON, mapping snake_case keys through SerializedName and
 * matching the remaining keys by property name.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor; keys missing from
 * the JSON leave those properties null, and validationNeedsLocation stays 0.
 */
data class Settings(

    @SerializedName("offer_filter_parameters")
    var offerFilterParameters: OfferFilterParameters? = null,
    var flags: HashMap<String, String>? = null,

    @SerializedName("default_location")
    var defaultLocation: DefaultLocation? = null,
    @SerializedName("validation_needs_location")
    var validationNeedsLocation: Int = 0,
    var countries: ArrayList<Country>? = null,
    @SerializedName("report_reasons")
    var reportReasons: ArrayList<ReportReason>? = null,
    var version: Version? = null,
    var documents: HashMap<String, String>? = null
)
