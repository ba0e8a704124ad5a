package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A two-button confirmation over an activity (written from the tabs fragment's clean-history
 * call): the title, then the confirm button's text and action, then the cancel button's text and
 * action. Either button closes the dialog after its action.
 */
object ConfirmationDialog {

    fun show(
        activity: Activity,
        title: String,
        confirmText: String,
        onConfirm: Function0<*>,
        cancelText: String,
        onCancel: Function0<*>
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(confirmText) { _, _ -> onConfirm.invoke() }
            .setNegativeButton(cancelText) { _, _ -> onCancel.invoke() }
            .show()
    }
}
