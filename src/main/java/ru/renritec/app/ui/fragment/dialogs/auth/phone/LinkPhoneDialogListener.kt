/*
 * Receives the outcome of LinkPhoneDialog: onLink on apply, onCancel on other dismissals.
 */
package ru.renritec.app.ui.fragment.dialogs.auth.phone

interface LinkPhoneDialogListener {
    fun onLink()
    fun onCancel()
}
