package ru.renritec.rutubecore.ui.fragment.dialogs

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import helper.DialogHelper

/**
 * Базовый диалог, отмена и закрытие которого передаются в [alertDialog].
 *
 * Во всех диалогах кнопки размещаются друг под другом по центру.
 */
abstract class BaseMaterialDialog(
    context: ContextThemeWrapper,
    theme: Int
) : AlertDialog(context, theme) {

    var helper: DialogHelper? = null

    /**
     * This is the dialog actually shown. Cancel and dismiss are forwarded to it while it is set.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Final, and super is never called, so only alertDialog is cancelled. With a null alertDialog
     * this does nothing.
     */
    final override fun cancel() {
        alertDialog?.cancel()
    }

    override fun dismiss() {
        alertDialog?.dismiss()
        // Dropped so a second dismiss does not reach the old dialog.
        alertDialog = null
        super.dismiss()
    }

    /**
     * Ставит кнопки друг под другом по центру.
     */
    final override fun onStart() {
        super.onStart()

        // The positive button's parent holds the buttons. It is null when there is no positive
        // button.
        val defaultButtonContainer = findViewById<View>(android.R.id.button1)?.parent

        val buttonLayout = (defaultButtonContainer as? LinearLayout)

        buttonLayout?.let {
            it.orientation = LinearLayout.VERTICAL

            it.gravity = Gravity.CENTER_HORIZONTAL
        }
    }
}
