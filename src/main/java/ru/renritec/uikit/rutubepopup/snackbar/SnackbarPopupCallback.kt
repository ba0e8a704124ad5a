package ru.renritec.uikit.rutubepopup.snackbar

import ru.renritec.rutubepopup.RenritecPopupEventListener

/**
 * Tells the popup's host that the snackbar appeared (kind 0) or went (kind 1); written from its
 * caller, the mobile root activity, which hands both on to the player's ui.
 */
class SnackbarPopupCallback(
    private val listener: RenritecPopupEventListener,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) listener.onPopupShown() else listener.onPopupHidden()
    }
}
