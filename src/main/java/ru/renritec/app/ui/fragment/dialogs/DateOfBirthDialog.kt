/*
 * Wraps a DatePickerDialog for picking a birth date between 1 January 1900 and today, opening at
 * the last remembered date, which starts as today. The no-argument show reports a date only after
 * the dialog closes and then remembers it; the Triple overload reports each set date immediately,
 * can preset the picker, applies a themed style and button colors, and never updates the
 * remembered date.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import java.util.GregorianCalendar
import androidx.core.content.ContextCompat
import ru.renritec.app.R
import ru.renritec.app.utils.ThemeAttributes

class DateOfBirthDialog(private val ctx: Context, private val onDateSelected: (year: Int, month: Int, day: Int) -> Unit) {
    /**
     * Months here are zero-based, as Calendar and DatePicker use them, so January is 0.
     */
    private var lastYear = -1
    private var lastMonth = -1
    private var lastDay = -1
    init {
        val gc = GregorianCalendar()
        lastYear = gc.get(GregorianCalendar.YEAR)
        lastMonth = gc.get(GregorianCalendar.MONTH)
        lastDay = gc.get(GregorianCalendar.DAY_OF_MONTH)
    }

    fun show() {
        // -1 marks that no date was set; OnDateSetListener fires only on confirm, so cancelling
        // leaves these at -1 and the dismiss listener reports nothing.
        var tempYear = -1
        var tempMonth = -1
        var tempDay = -1
        val d = DatePickerDialog(ctx, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            tempYear = year
            tempMonth = month
            tempDay = dayOfMonth
        }, lastYear, lastMonth, lastDay)
        d.datePicker.minDate = GregorianCalendar(1900, 0, 1).timeInMillis
        d.datePicker.maxDate = GregorianCalendar().timeInMillis

        d.setOnDismissListener {
            if (tempYear != -1 && tempMonth != -1 && tempDay != -1) {
                lastYear = tempYear
                lastMonth = tempMonth
                lastDay = tempDay
                onDateSelected(tempYear, tempMonth, tempDay)
            }
        }
        d.show()
    }

    fun show(date: Triple<Int, Int, Int> = Triple(-1, -1, -1)) {
        var tempYear = date.first
        var tempMonth = date.second
        var tempDay = date.third
        val dialogListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            tempYear = year
            tempMonth = month
            tempDay = dayOfMonth
            // Reported as soon as the user confirms, without waiting for dismiss.
            onDateSelected(tempYear, tempMonth, tempDay)
        }

        val pickerStyle = ThemeAttributes.resolveResId(ctx, R.attr.datePickerStyle)
        val dateDialog: DatePickerDialog = if (pickerStyle != null){
            DatePickerDialog(ctx, pickerStyle, dialogListener, lastYear, lastMonth, lastDay)
        } else {
            DatePickerDialog(ctx, dialogListener, lastYear, lastMonth, lastDay)
        }

        dateDialog.datePicker.minDate = GregorianCalendar(1900, 0, 1).timeInMillis
        dateDialog.datePicker.maxDate = GregorianCalendar().timeInMillis

        // A first value of -1 leaves the picker on the remembered date.
        if (date.first != -1){
            dateDialog.updateDate(date.first, date.second, date.third)
        }
        dateDialog.setOnDismissListener { }
        dateDialog.show()
        // Buttons exist only after show, so colors are set afterwards; an unresolved attribute
        // falls back to colorAccent.
        dateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ctx, ThemeAttributes.resolveResId(ctx, R.attr.negativeButtonColor) ?: R.color.colorAccent))
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ctx, ThemeAttributes.resolveResId(ctx, R.attr.positiveButtonColor) ?: R.color.colorAccent))
    }
}
