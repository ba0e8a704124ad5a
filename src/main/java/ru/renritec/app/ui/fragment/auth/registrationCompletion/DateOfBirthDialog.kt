/*
 * Opens an Android date picker limited to 1 January 1900 through today and passes the year,
 * zero-based month and day to the callback. The no-argument show reports a date only after it has
 * been set and the dialog dismissed, and it remembers that date so the next opening starts there.
 * The Triple overload reports each date-set event at once, can preselect a given date, and never
 * changes the remembered date.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.GregorianCalendar

// date: Triple(year, month, day)
class DateOfBirthDialog(private val ctx: Context, private val onDateSelected: (year: Int, month: Int, day: Int) -> Unit) {
    /**
     * The -1 values are replaced in init with today's date, so the first opening starts on today.
     */
    private var lastYear = -1
    private var lastMonth = -1
    private var lastDay = -1

    init {
        val maxDate = GregorianCalendar()
        lastYear = maxDate.get(Calendar.YEAR)
        lastMonth = maxDate.get(Calendar.MONTH)
        lastDay = maxDate.get(Calendar.DAY_OF_MONTH)
    }

    fun show() {
        // -1 means no date has been set yet; if the user cancels, these stay -1 and the dismiss
        // handler reports nothing.
        var tempYear = -1
        var tempMonth = -1
        var tempDay = -1

        val dialog = DatePickerDialog(ctx, { _, year, month, dayOfMonth ->
            tempYear = year
            tempMonth = month
            tempDay = dayOfMonth
        }, lastYear, lastMonth, lastDay)

        // Год не может быть меньше чем 1900 и больше чем сегодняшний год
        dialog.datePicker.minDate = GregorianCalendar(1900, 0, 1).timeInMillis
        // Today's date is taken when the dialog is built, so future dates cannot be picked.
        dialog.datePicker.maxDate = GregorianCalendar().timeInMillis

        // Dismissal also happens on cancel, so the -1 check is what separates a confirmed date
        // from a cancel.
        dialog.setOnDismissListener {
            if (tempYear != -1 && tempMonth != -1 && tempDay != -1) {
                lastYear = tempYear
                lastMonth = tempMonth
                lastDay = tempDay

                onDateSelected(tempYear, tempMonth, tempDay)
            }
        }
        dialog.show()
    }

    fun show(date: Triple<Int, Int, Int> = Triple(-1, -1, -1)) {
        var tempYear = date.first
        var tempMonth = date.second
        var tempDay = date.third

        val dialog = DatePickerDialog(ctx, { _, year, month, dayOfMonth ->
            tempYear = year
            tempMonth = month
            tempDay = dayOfMonth

            onDateSelected(tempYear, tempMonth, tempDay)
        }, lastYear, lastMonth, lastDay)

        // Год не может быть меньше чем 1900 и больше чем сегодняшний год
        dialog.datePicker.minDate = GregorianCalendar(1900, 0, 1).timeInMillis
        dialog.datePicker.maxDate = GregorianCalendar().timeInMillis

        // Only the year is checked for -1; when it is set, the month and day from the Triple are
        // used as they are.
        if (date.first != -1) {
            dialog.updateDate(date.first, date.second, date.third)
        }

        dialog.setOnDismissListener {
        }
        dialog.show()
    }
}
