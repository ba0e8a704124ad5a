/*
 * AlertDialog base that forwards cancel and dismiss to an optional held dialog, clears its
 * references on dismiss, and stacks the button row vertically on start.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog

abstract class BaseMaterialDialog(context: Context) : AlertDialog(context) {

    protected var action: (() -> Unit)? = null
    open var customView: View? = null
    open var dialog: AlertDialog? = null
    override fun cancel() {
        dialog?.cancel()
    }

    override fun dismiss() {
        dialog?.dismiss()
        customView = null
        dialog = null
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // button1 is the positive button; its parent row is restyled only if it is a LinearLayout.
        val nv = findViewById<View>(android.R.id.button1)
        val vs = nv?.parent
        (vs as? LinearLayout)?.let {
            it.orientation = LinearLayout.VERTICAL
            it.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    fun setupAction(action: (() -> Unit)?) { this.action = action }
}
