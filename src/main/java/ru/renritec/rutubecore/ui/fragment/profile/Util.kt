/*
 * Builds and shows a two-button alert dialog from the delete_video_dialog layout. Each button runs
 * its callback and then dismisses the dialog. The left button is optional, and the dialog window
 * can be given an explicit width.
 */
package ru.renritec.rutubecore.ui.fragment.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ru.renritec.rutubecore.R

fun Context.showCustomUploadVideoDialog(
    title: String,
    leftOptionTitle: String? = null,
    onLeftOptionClick: () -> Unit = { },
    rightOptionTitle: String,
    onRightOptionClick: () -> Unit = { },
    cancelable: Boolean = true,
    customWeight: Int? = null
) {
    val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
    val dialogView = View.inflate(this, R.layout.delete_video_dialog, null)
    builder.setView(dialogView)

    dialogView.findViewById<TextView>(R.id.dialogTitle).text = title

    val leftButton = dialogView.findViewById<TextView>(R.id.dialogLeftButton)
    val rightButton = dialogView.findViewById<TextView>(R.id.dialogRightButton)

    // The click listeners capture this variable before the dialog exists. It is filled in after
    // create(), so a click always finds the dialog to dismiss.
    var dialog: AlertDialog? = null

    // A null left title hides the left button entirely, so onLeftOptionClick is never called in
    // that case.
    if (leftOptionTitle == null) {
        leftButton.visibility = View.GONE
    } else {
        leftButton.text = leftOptionTitle
        leftButton.setOnClickListener {
            onLeftOptionClick()
            dialog?.dismiss()
        }
    }
    rightButton.text = rightOptionTitle
    rightButton.setOnClickListener {
        onRightOptionClick()
        dialog?.dismiss()
    }

    builder.setCancelable(cancelable)

    val createdDialog = builder.create()
    dialog = createdDialog
    createdDialog.show()

    // customWeight is passed to setLayout as the window width, with the height wrapping the
    // content. It is applied after show() so that it acts on the shown window; when it is null the
    // style's default size stays.
    if (customWeight != null) {
        createdDialog.window?.setLayout(customWeight, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
