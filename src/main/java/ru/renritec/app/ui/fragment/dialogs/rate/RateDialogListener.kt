/*
 * Callbacks from RateDialog: onApply for the store button, onFinish on dismissal.
 */
package ru.renritec.app.ui.fragment.dialogs.rate

interface RateDialogListener {
    fun onFinish(stars: Int, comment: String)
    fun onApply(stars: Int)
}
