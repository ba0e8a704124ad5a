/*
 * Builds a Material date picker for a birth date. Its range runs from a fixed start in 1900 to
 * today, with later days disabled. The constructor prepares one builder, and getDialog sets the
 * initial selection and attaches the listeners. A confirmed choice is reported as year, zero-based
 * month and day, and then onDialogClose runs. A cancel or dismiss only calls onDialogClose.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import android.content.DialogInterface
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone

class DateOfBirthMaterialDialog(
    title: String,
    private val onDateSelected: (Int, Int, Int) -> Unit,
    private val onDialogClose: () -> Unit,
) {
    /**
     * The selection is read in the default time zone, and Calendar.MONTH is zero-based, so March
     * arrives as 2.
     */
    private val onApplyListener: (Long) -> Unit = { selection ->
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = selection
        onDateSelected(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )
        onDialogClose()
    }
    /**
     * The same lambda serves both dismiss and cancel, so either one just closes.
     */
    private val onDismissListener: (DialogInterface) -> Unit = {
        onDialogClose()
    }
    private val dialogBuilder: MaterialDatePicker.Builder<Long>
    private val dateConstraints: CalendarConstraints

    init {
        val dateNow = MaterialDatePicker.todayInUtcMilliseconds()
        // Only the year, month and date are set, so the current time of day stays in startDate.
        val startDate = Calendar.getInstance(TimeZone.getDefault()).apply {
            set(Calendar.YEAR, 1900)
            set(Calendar.MONTH, 1)
            set(Calendar.DATE, 1)
        }.timeInMillis

        // Opening at today with DateValidatorPointBackward.now() greys out every future day.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setOpenAt(dateNow)
            .setStart(startDate)
            .setEnd(dateNow)
            .setValidator(DateValidatorPointBackward.now())

        dateConstraints = constraintsBuilder.build()

        dialogBuilder = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(title)
            .setCalendarConstraints(dateConstraints)
    }

    /**
     * The triple must be in onDateSelected's order (year, zero-based month, day). null selects the
     * current moment. Each call builds a new picker from the shared builder and adds the listeners
     * to that picker.
     */
    fun getDialog(birthdayTriple: Triple<Int, Int, Int>?): MaterialDatePicker<Long> {
        val calendar = birthdayTriple?.let {
            Calendar.getInstance(TimeZone.getDefault()).apply {
                set(Calendar.YEAR, it.first)
                set(Calendar.MONTH, it.second)
                set(Calendar.DATE, it.third)
            }
        } ?: Calendar.getInstance(TimeZone.getDefault())

        return dialogBuilder
            .setSelection(calendar.timeInMillis)
            .build()
            .apply {
                addOnPositiveButtonClickListener(onApplyListener)
                addOnDismissListener(onDismissListener)
                addOnCancelListener(onDismissListener)
            }
    }
}
