package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Builds the birthday picker (written from the profile settings fragment): the date shown is the given (year, zero-based
 * month, day), or today when none is known; the picked date goes to [onDateSet].
 */
class BirthDatePickerFactory(private val onDateSet: (year: Int, month: Int, day: Int) -> Unit) {

    fun createDialog(date: Triple<Int, Int, Int>?): DialogFragment = BirthDatePickerDialog().also {
        it.date = date
        it.onDateSet = onDateSet
    }

    class BirthDatePickerDialog : DialogFragment() {
        internal var date: Triple<Int, Int, Int>? = null
        internal var onDateSet: ((Int, Int, Int) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val now = Calendar.getInstance()
            val (year, month, day) = date ?: Triple(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
            return DatePickerDialog(requireContext(), { _, y, m, d -> onDateSet?.invoke(y, m, d) }, year, month, day)
        }
    }
}
