/*
 * Models the profile screen's dialog as one of three cases, each dialog carrying its own texts and
 * button callbacks.
 */
package ru.renritec.main.feature.profile.profilemain

sealed interface ProfileDialogState {
    object None : ProfileDialogState
    data class ErrorDialog(
        val title: String,
        val message: String,
        val confirmButtonText: String,
        val onConfirm: () -> Unit
    ) : ProfileDialogState

    /**
     * Unlike ErrorDialog, it holds a second button text and a callback for dismissing.
     */
    data class ExitDialog(
        val title: String,
        val message: String,
        val confirmButtonText: String,
        val dismissButtonText: String,
        val onConfirm: () -> Unit,
        val onDismiss: () -> Unit
    ) : ProfileDialogState
}
