/*
 * Turns a Gson date element into a Date by trying each pattern in order. An object supplies its
 * own date text and time-zone ID, a number is epoch milliseconds, and other text is read in UTC.
 * Parse and JSON errors go to Crashlytics and the next pattern is tried; if none succeeds the
 * result is Date(0).
 */
package co.welravex.justnow.core.typeAdapters

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

class DateObjectSerializer : JsonDeserializer<Date> {
    /**
     * Order matters: "2020-01-02" fails the first pattern, is logged, then parses with the second
     * as that day's midnight.
     */
    private val formats = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Date {
        formats.forEach {
            try {
                val sdf = SimpleDateFormat(it, Locale.getDefault())

                return if (jsonElement.isJsonObject) {
                    val obj = JSONObject(jsonElement.toString())

                    // The all-zero date is mapped to epoch before any parsing, both here and in
                    // the text path below.
                    if (obj.getString("date") == "0000-00-00 00:00:00") return Date(0)

                    // An unknown zone ID gives GMT rather than an error, while a missing key
                    // throws JSONException.
                    sdf.timeZone = TimeZone.getTimeZone(obj.getString("timezone"))
                    sdf.parse(obj.getString("date")) ?: Date(0)
                } else {
                    try {
                        // A numeric element returns here on the first pattern. Text makes asLong
                        // throw and moves on to the string path.
                        Date(jsonElement.asLong)
                    } catch (e: NumberFormatException) {
                        val rawValue = jsonElement.asString

                        if (rawValue == "0000-00-00 00:00:00") return Date(0)

                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                        sdf.parse(rawValue) ?: Date(0)
                    }
                }

            } catch (e: ParseException) {
                FirebaseCrashlytics.getInstance().apply {
                    log("Date $jsonElement")
                    recordException(e)
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().apply {
                    log("Date $jsonElement")
                    recordException(e)
                }
            }
        }

        Log.d("date parser", "Error! Bad format for date: $jsonElement")

        return Date(0)
    }
}
