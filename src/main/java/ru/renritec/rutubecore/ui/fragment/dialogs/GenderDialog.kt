/*
 * Offers a single-choice gender dialog. The choice is kept in tempGender and reported only when OK
 * is pressed. Cancel discards it.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.models.gender.GenderModel
import ru.renritec.rutubecore.R

class GenderDialog(
    private val context: Context,
    private val onItemSelected: (GenderModel?) -> Unit,
) {
    /**
     * Holds the pending choice between taps. It is reset to the checked gender on each show.
     */
    private var tempGender: GenderModel? = null

    fun show(checkedGender: GenderModel?) {
        tempGender = checkedGender
        AlertDialog.Builder(context, R.style.GenderDialogStyle)
            .setTitle(R.string.registration_completion_gender_dialog_title)
            .setSingleChoiceItems(
                R.array.registration_completion_gender,
                getInternalPosition(checkedGender)
            ) { _, i -> tempGender = getGenderForInternalPosition(i) }
            .setPositiveButton(R.string.dialog_ok) { _, _ -> onItemSelected(tempGender) }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    /**
     * The positions must follow the order of R.array.registration_completion_gender. -1 means no
     * item starts checked.
     */
    private fun getInternalPosition(gender: GenderModel?) = when (gender) {
        GenderModel.Female -> 0
        GenderModel.Male -> 1
        else -> -1
    }

    /**
     * This inverts getInternalPosition, and any other index gives null.
     */
    private fun getGenderForInternalPosition(index: Int) = when (index) {
        0 -> GenderModel.Female
        1 -> GenderModel.Male
        else -> null
    }
}
