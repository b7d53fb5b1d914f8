/*
 * Keeps a time picker within an optional range: each change is checked against the bounds, and a
 * time outside them is reset to the last accepted time.
 */
package co.welravex.justnow.ui.views

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

/**
 * TimePickerDialog whose time cannot be moved before setMin or after setMax; a time outside the
 * range is turned back to the last valid one.
 */
class RangeTimePickerDialog(
    context: Context,
    listener: OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    /**
     * -1 and 25 lie outside 0..23, so without a setMin or setMax call no hour counts as too early
     * or too late.
     */
    private var minHour = -1
    private var minMinute = -1
    private var maxHour = 25
    private var maxMinute = 61
    /**
     * The last accepted time, which is restored when a change is undone.
     */
    private var currentHour = hourOfDay
    private var currentMinute = minute

    fun setMin(hour: Int, minute: Int) {
        minHour = hour
        minMinute = minute
    }

    fun setMax(hour: Int, minute: Int) {
        maxHour = hour
        maxMinute = minute
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        // The hour is compared first, then the minute: with a minimum of 9:30, 9:15 is too early
        // and 10:05 is not.
        val tooEarly = hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute)
        val tooLate = hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute)
        if (tooEarly || tooLate) {
            updateTime(currentHour, currentMinute)
        } else {
            currentHour = hourOfDay
            currentMinute = minute
        }
    }
}
