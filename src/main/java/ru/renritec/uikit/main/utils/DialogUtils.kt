/*
 * Shows a two-choice alert dialog inflated from a custom layout: it sets the title, shows the
 * message only when one is given, and shows the left button only when it has a title. Each visible
 * button runs its callback and then closes the dialog. The dialog reference is declared before the
 * builder so that button listeners set up earlier can dismiss the dialog assigned later at
 * creation.
 */
package ru.renritec.uikit.main.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ru.renritec.uikit.main.R

fun Activity.showStyledDialog(
    title: String,
    text: String?,
    leftOptionTitle: String? = null,
    onLeftOptionClick: () -> Unit = {},
    rightOptionTitle: String,
    onRightOptionClick: () -> Unit = {},
    cancelable: Boolean = true,
    onDismissed: () -> Unit = {}
) {
    // Nullable var because the button listeners capture it before builder.create() assigns it; it
    // is set before show(), so it is non-null when a click arrives.
    var dialog: Dialog? = null
    AlertDialog.Builder(this).also { builder ->
        View.inflate(this, R.layout.dialog_two_choice, null).also {
            builder.setView(it)
            it.findViewById<TextView>(R.id.dialogTitle)
                .text = title
            it.findViewById<TextView>(R.id.dialogMessage)
                .also { message ->
                    message.visibility =
                        if (text != null) {
                            View.VISIBLE
                        } else {
                            // GONE removes the message from the layout instead of leaving an empty
                            // gap.
                            View.GONE
                        }
                    message.text = text
                }
            it.findViewById<TextView>(R.id.dialogLeftButton)
                .also { button ->
                    if (leftOptionTitle == null) {
                        // With no left title the button is hidden and gets no listener, so
                        // onLeftOptionClick is never invoked.
                        button.visibility = View.GONE
                    } else {
                        button.text = leftOptionTitle
                        button.setOnClickListener {
                            onLeftOptionClick()
                            // The callback runs before dismissal, and dismissal then also triggers
                            // onDismissed.
                            dialog?.dismiss()
                        }
                    }
                }
            it.findViewById<TextView>(R.id.dialogRightButton)
                .also { button ->
                    button.text = rightOptionTitle
                    button.setOnClickListener {
                        onRightOptionClick()
                        dialog?.dismiss()
                    }
                }
        }
        // When true, the back press can cancel the dialog, which still ends in onDismissed.
        builder.setCancelable(cancelable)
        builder.setOnDismissListener {
            onDismissed()
        }
        dialog = builder.create()
        dialog?.show()
    }
}
