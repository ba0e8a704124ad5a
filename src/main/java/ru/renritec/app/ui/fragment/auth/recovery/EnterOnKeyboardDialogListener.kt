/*
 * Positive-button handler for the missing-email prompt; clicking it runs no extra code, so the
 * dialog's own button handling alone applies.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import android.content.DialogInterface

internal object EnterOnKeyboardDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}
