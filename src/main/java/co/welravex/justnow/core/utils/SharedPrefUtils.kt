/*
 * Wraps one private SharedPreferences file, named by a string resource, with typed getters and
 * setters and with Gson-based JSON storage of arbitrary objects. getInstance hands every caller
 * the same instance. Each write uses apply(), which updates the in-memory values at once and saves
 * them to disk in the background.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.content.SharedPreferences
import co.welravex.justnow.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPrefUtils private constructor(context: Context) {
    private val sharedPref: SharedPreferences = context.getSharedPreferences(
        context.getString(R.string.justnow_preference_file), Context.MODE_PRIVATE
    )

    fun putString(key: String, value: String?) {
        sharedPref.edit().putString(key, value).apply()
    }

    fun getString(key: String, value: String?): String? {
        return sharedPref.getString(key, value)
    }

    fun putInt(key: String, value: Int) {
        sharedPref.edit().putInt(key, value).apply()
    }

    /**
     * A missing key reads as -1, so a stored -1 can only be told apart from an absent key by
     * calling contains.
     */
    fun getInt(key: String): Int {
        return sharedPref.getInt(key, -1)
    }

    fun putLong(key: String, value: Long) {
        sharedPref.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, value: Long = -1): Long {
        return sharedPref.getLong(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        return sharedPref.getBoolean(key, false)
    }

    /**
     * The double is kept as its raw 64-bit pattern in a long slot, and getDouble reverses this. A
     * missing key gives bits 0, which decode to 0.0.
     */
    fun putDouble(key: String, value: Double) {
        sharedPref.edit().putLong(key, value.toRawBits()).apply()
    }

    fun getDouble(key: String): Double = Double.fromBits(sharedPref.getLong(key, 0))

    fun put(key: String, value: Any) {
        sharedPref.edit().putString(key, Gson().toJson(value)).apply()
    }

    /**
     * The TypeToken carries the full generic type, for example List<String>, which Gson needs to
     * rebuild the value. A missing key returns null.
     */
    fun <T>get(key: String, typeToken: TypeToken<T>): T? {
        val json = sharedPref.getString(key, null) ?: return null
        return Gson().fromJson(json, typeToken.type)
    }

    fun remove(key: String) {
        sharedPref.edit().remove(key).apply()
    }

    fun contains(key: String): Boolean {
        return sharedPref.contains(key)
    }

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: SharedPrefUtils? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from building separate instances.
         * Only the first caller's context opens the file.
         */
        fun getInstance(context: Context): SharedPrefUtils {
            return instance ?: synchronized(this) {
                instance
                    ?: SharedPrefUtils(
                        context
                    ).also { instance = it }
            }
        }
    }
}
