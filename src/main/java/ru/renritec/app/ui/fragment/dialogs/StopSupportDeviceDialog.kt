/*
 * Shows a non-cancelable alert in the AlertDialogBlack style, holding the
 * stop_support_device_dialog_layout view and one acknowledge button.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import ru.renritec.app.R

class StopSupportDeviceDialog(context: Context) : AlertDialog(context) {

    override fun show() {
        val customView = View.inflate(context,
                R.layout.stop_support_device_dialog_layout, null)

        // The visible window is a second dialog built here, and super.show() is never called, so
        // this instance itself is not displayed.
        val dialog = AlertDialog.Builder(context, R.style.AlertDialogBlack)
                .setView(customView)
                .setPositiveButton(context.getString(R.string.dialog_ok_i_see), { dialog, which ->dismiss() })
                .setCancelable(false)
                .create()
        dialog.show()
    }
}
