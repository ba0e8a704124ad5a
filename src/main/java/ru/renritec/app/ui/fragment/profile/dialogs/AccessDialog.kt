/*
 * Shows a single-choice dialog over the upload_video_access string array and passes the chosen
 * index to onItemSelected only when OK is pressed. Tapping an item only records it, and Cancel
 * drops it.
 */
package ru.renritec.app.ui.fragment.profile.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

import ru.renritec.app.R
import ru.renritec.app.utils.ThemeAttributes

class AccessDialog(
    private val ctx: Context,
    private val onItemSelected: (Int) -> Unit
) {

    private var lastAccessIndex: Int = 0
    /**
     * Holds the tapped index until OK is pressed, so cancelling never calls onItemSelected.
     */
    private var tempAccessIndex: Int = 0

    fun show(chekedItem: Int = 0) {
        lastAccessIndex = chekedItem
        tempAccessIndex = chekedItem
        (ThemeAttributes.resolveAttr(ctx, R.attr.customAlertDialogStyle)?.let {
            // Uses the themed dialog style when customAlertDialogStyle resolves, otherwise the
            // default theme.
            AlertDialog.Builder(ctx, it)
        } ?: AlertDialog.Builder(ctx))
            .setTitle(R.string.upload_video_access_dialog_title)
            .setSingleChoiceItems(R.array.upload_video_access, lastAccessIndex) { _, i ->
                tempAccessIndex = i
            }
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                onItemSelected(tempAccessIndex)
                lastAccessIndex = tempAccessIndex
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

}
