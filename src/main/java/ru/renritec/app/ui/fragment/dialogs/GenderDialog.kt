/*
 * Shows a single-choice gender picker and reports the confirmed index through a callback. A
 * pending index follows radio taps while the dialog is open and reaches the callback only when OK
 * is pressed; Cancel discards it.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.renritec.app.R
import ru.renritec.app.utils.ThemeAttributes

class GenderDialog(
    private val ctx: Context,
    private val onItemSelected: (selectedIndex: Int) -> Unit
) {
    private var lastGenderIndex: Int = 0

    /**
     * Index of the latest radio tap, not yet confirmed.
     */
    private var tempGenderIndex: Int = 0

    /**
     * Both indices are reset from checkedItem on every call, so an earlier confirmed choice is not
     * carried into the next showing.
     */
    fun show(checkedItem: Int = 0) {
        lastGenderIndex = checkedItem
        tempGenderIndex = checkedItem
        val resourceId = ThemeAttributes.resolveResId(ctx, R.attr.customAlertDialogStyle)
        (resourceId?.let { AlertDialog.Builder(ctx, it) } ?: AlertDialog.Builder(ctx))
            .setTitle(R.string.registration_completion_gender_dialog_title)
            .setSingleChoiceItems(R.array.registration_completion_gender, lastGenderIndex) { _, i ->
                tempGenderIndex = i
            }
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                onItemSelected(tempGenderIndex)
                lastGenderIndex = tempGenderIndex
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }
}
