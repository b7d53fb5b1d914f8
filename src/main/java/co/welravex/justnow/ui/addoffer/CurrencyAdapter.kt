/*
 * Adapts a list of Currency items for a spinner. Both the closed view and the drop-down rows show
 * each currency's symbol in place of the default text from ArrayAdapter. The drop-down row at
 * selectedIndex is colored orange and every other row black. The adapter does not track the
 * spinner on its own, so the owner must call setSelectedIndex whenever the selection changes.
 */
package co.welravex.justnow.ui.addoffer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.welravex.justnow.R
import co.welravex.justnow.core.model.Currency

class CurrencyAdapter(context: Context, resource: Int, objects: List<Currency>) :
    ArrayAdapter<Currency>(context, resource, objects) {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private var selectedIndex = 0

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun isEnabled(position: Int) = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getView(position, convertView, parent) as TextView
        // If the item at this position is null, the inflated view is returned as the base adapter
        // left it.
        val currency = getItem(position) ?: return textView
        textView.text = currency.symbol
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        val currency = getItem(position) ?: return textView
        // Both branches set a color because rows may be recycled through convertView. Without the
        // else branch, a reused row could stay orange.
        if(position == selectedIndex){
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.orange))
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))
        }
        textView.text = currency.symbol
        return textView
    }
}
