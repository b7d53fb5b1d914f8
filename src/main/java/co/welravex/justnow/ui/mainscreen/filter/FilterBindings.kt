/*
 * Data-binding adapters for the filter screen. The category and dietary-type adapters show each
 * item's name as rounded span text on a TextView, or a "no filter" label for an empty list. The
 * other three adapters give two-way binding between a RangeSeekBar's integer progress and a Double
 * "maxRange" attribute. The seek bar's listener reports each change, binding reads the value back
 * through getMaxRange, and the setter skips equal values so the round trip stops.
 */
package co.welravex.justnow.ui.mainscreen.filter

import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import co.welravex.justnow.R
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.ui.views.RangeSeekBar
import co.welravex.justnow.ui.views.setRoundedSpanText
import co.welravex.justnow.ui.views.setRoundedSpanToEachWord

@BindingAdapter("categories")
fun TextView.showCategories(categories: ArrayList<Category>?) {

    // A null list leaves the TextView's current text as it is. Only a non-null empty list switches
    // it to the no_filter string.
    categories?.let {
        if (categories.size == 0) {
            setRoundedSpanText(this, context.getString(R.string.no_filter))
        } else {
            val categoryNames = ArrayList<String>()
            for (category in it) {
                categoryNames.add(category.name)
            }
            setRoundedSpanToEachWord(this, categoryNames)
        }
    }
}

@BindingAdapter("dietaryTypes")
fun TextView.showDietaryTypes(dietaryTypes: ArrayList<DietaryType>?) {

    // Follows the same rules as showCategories: null changes nothing, and empty shows no_filter.
    dietaryTypes?.let {
        if (dietaryTypes.size == 0) {
            setRoundedSpanText(this, context.getString(R.string.no_filter))
        } else {
            val dietaryTypeNames = ArrayList<String>()
            for (dietaryType in it) {
                dietaryTypeNames.add(dietaryType.name)
            }
            setRoundedSpanToEachWord(this, dietaryTypeNames)
        }
    }
}

@BindingAdapter("maxRange")
fun RangeSeekBar.setMaxRange(newValue: Double) {
    // toInt drops the fraction, so 2.7 sets progress 2. Skipping equal values keeps a value coming
    // back from the view from setting progress again.
    if (progress != newValue.toInt()) {
        progress = newValue.toInt()
    }
}

@InverseBindingAdapter(attribute = "maxRange")
fun RangeSeekBar.getMaxRange(): Double = progress.toDouble()

@BindingAdapter("maxRangeAttrChanged")
fun RangeSeekBar.setRangeSeekBarListeners(attrChanged: InverseBindingListener) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Fires for every progress change, whether fromUser is true or false, so setting the
            // value from code also reports back through binding.
            attrChanged.onChange()
        }

        override fun onStartTrackingTouch(seekbar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekbar: SeekBar?) {
        }

    })
}
