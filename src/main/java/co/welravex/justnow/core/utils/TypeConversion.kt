/*
 * Provides two-way data-binding converters between numbers and text fields. Zero shows as an empty
 * field, and empty or unparsable text reads back as zero.
 */
package co.welravex.justnow.core.utils

import androidx.databinding.InverseMethod

object TypeConversion {
    @InverseMethod("stringToInt")
    fun intToString(value: Int): String? {
        return if (value == 0) {
            null
        } else {
            value.toString()
        }
    }

    /**
     * Text such as "12a" or "" gives 0, which matches intToString mapping 0 to null.
     * stringToDouble follows the same rule.
     */
    fun stringToInt(value: String?): Int {
        return if (value != null && value.isNotEmpty()) {
            try {
                value.toInt()
            } catch (exception: NumberFormatException) {
                0
            }

        } else {
            0
        }
    }

    @InverseMethod("stringToDouble")
    fun doubleToString(value: Double): String? {
        return if (value == 0.0) {
            null
        } else {
            value.toString()
        }
    }

    fun stringToDouble(value: String?): Double {
        return if (value != null && value.isNotEmpty()) {
            try {
                value.toDouble()
            } catch (exception: NumberFormatException) {
                0.0
            }
        } else {
            0.0
        }
    }
}
