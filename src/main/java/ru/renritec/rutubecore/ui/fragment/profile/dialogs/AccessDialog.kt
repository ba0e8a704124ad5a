/*
 * Shows a single-choice dialog of access options from a string array, starting at the caller's
 * index. It reports the chosen index to onItemSelected only when OK is pressed, and Cancel reports
 * nothing.
 */
package ru.renritec.rutubecore.ui.fragment.profile.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ru.renritec.rutubecore.R

class AccessDialog(private val ctx: Context, private val onItemSelected: (Int) -> Unit) {

    private var tempAccessIndex: Int = 0
    private var lastAccessIndex: Int = 0

    fun show(chekedItem: Int) {
        lastAccessIndex = chekedItem
        tempAccessIndex = chekedItem
        // A tap only updates tempAccessIndex. The callback reads it on OK, so closing the dialog
        // any other way leaves the caller's previous choice untouched.
        AlertDialog.Builder(ctx, R.style.CustomAlertDialog)
            .setTitle(R.string.upload_video_access_dialog_title)
            .setSingleChoiceItems(
                R.array.upload_video_access,
                lastAccessIndex,
            ) { _, which -> tempAccessIndex = which }
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                onItemSelected(tempAccessIndex)
                lastAccessIndex = tempAccessIndex
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
