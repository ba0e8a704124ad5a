/*
 * Positive-button handler for presenter error dialogs; its click handler is empty.
 */
package ru.renritec.app.ui.fragment.auth.recovery

import android.content.DialogInterface

internal object ShowErrorDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}
