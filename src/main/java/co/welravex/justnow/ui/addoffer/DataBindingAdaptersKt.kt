/*
 * Holds the data-binding adapters for the add-offer layouts. They render a category label and an
 * offer end date, and give two-way binding to the selected index of a currency spinner.
 * setCurrencies installs a CurrencyAdapter, applies the bound index and attaches a selection
 * listener. That listener updates the adapter's highlight and calls
 * InverseBindingListener.onChange, after which data binding reads the new index back through
 * setSelectedValue.
 */
@file:JvmName("DataBindingAdaptersKt")

package co.welravex.justnow.ui.addoffer

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import co.welravex.justnow.R
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.Currency
import co.welravex.justnow.ui.views.setRoundedSpanText
import java.text.DateFormat
import java.util.Date

@BindingAdapter("productCategory")
fun setCategoryToTextView(textView: TextView, productCategory: Category?) {
    // A null category falls back to the localized "other" string, so the label is never left
    // empty.
    val category = productCategory?.name ?: textView.context.getString(R.string.other)
    setRoundedSpanText(textView, category)
}

@BindingAdapter("offerEndDate")
fun setOfferEndDate(textView: TextView, date: Date?) {
    // A null date or a date at epoch zero leaves whatever text the view already had. Any other
    // date is formatted with short date and time styles in the default locale.
    if (date != null && date.time != 0L)
        textView.text =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)
}

/**
 * Because requireAll is false, this adapter runs when any one of the attributes is bound. An
 * unbound selectedCurrencyIndex arrives as 0.
 */
@BindingAdapter(
    value = ["currencies", "selectedCurrencyIndex", "selectedCurrencyIndexAttrChanged"],
    requireAll = false
)
fun setCurrencies(
    spinner: Spinner,
    currencies: List<Currency>?,
    selectedCurrencyIndex: Int,
    listener: InverseBindingListener
) {
    // A null list leaves the spinner's current adapter and selection untouched.
    currencies ?: return
    val context: Context = spinner.context
    val currencyAdapter =
        CurrencyAdapter(context, R.layout.custom_closed_dropdown, currencies)
    // The adapter's highlight is set to the same index as the spinner selection, so the open
    // drop-down marks the bound currency.
    currencyAdapter.setSelectedIndex(selectedCurrencyIndex)
    currencyAdapter.setDropDownViewResource(R.layout.custom_closed_dropdown)
    spinner.adapter = currencyAdapter
    spinner.setSelection(selectedCurrencyIndex)
    setSpinnerListener(spinner, listener)
}

/**
 * Reads the spinner's current position as the value of selectedCurrencyIndex.
 */
@InverseBindingAdapter(attribute = "selectedCurrencyIndex")
fun setSelectedValue(spinner: Spinner): Int = spinner.selectedItemPosition

private fun setSpinnerListener(spinner: Spinner, listener: InverseBindingListener) {
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Keeps the drop-down highlight in step with the new position.
            if (spinner.adapter is CurrencyAdapter)
                (spinner.adapter as CurrencyAdapter).setSelectedIndex(position)
            listener.onChange()
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            // Also reports a change here. The spinner's selectedItemPosition is then
            // INVALID_POSITION, which is -1.
            listener.onChange()
        }
    }
}
