/*
 * Shows a single-choice gender dialog built from a string-array resource and passes the picked row
 * index to the callback only when OK is pressed; Cancel passes nothing.
 */
package ru.renritec.app.ui.fragment.auth.registrationCompletion

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.renritec.app.R

class GenderDialog(private val ctx: Context, private val onItemSelected: (genderIndex: Int) -> Unit) {
    private var lastGenderIndex: Int = 0
    /**
     * Holds the highlighted row until OK is pressed; Cancel throws it away.
     */
    private var tempGenderIndex: Int = 0

    /**
     * checkedItem preselects a row, and the default 0 is the first array entry.
     */
    fun show(checkedItem: Int = 0) {
        lastGenderIndex = checkedItem
        tempGenderIndex = checkedItem

        AlertDialog.Builder(ctx)
            .setTitle(R.string.registration_completion_gender_dialog_title)
            .setSingleChoiceItems(R.array.registration_completion_gender, lastGenderIndex) { _, which ->
                tempGenderIndex = which
            }
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                onItemSelected(tempGenderIndex)
                this.lastGenderIndex = tempGenderIndex
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }
}
