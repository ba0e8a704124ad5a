/*
 * Models which dialog the profile screen shows, with button actions carried as callbacks.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

sealed interface ProfileDialogState {

    object None : ProfileDialogState

    /**
     * Lambdas are compared by reference, so two exit dialogs built with separate lambdas are
     * unequal even with identical text.
     */
    data class ExitDialog(
        val title: String,
        val message: String,
        val confirmButtonText: String,
        val dismissButtonText: String,
        val onConfirm: () -> Unit,
        val onDismiss: () -> Unit,
    ) : ProfileDialogState

    data class ErrorDialog(
        val title: String,
        val message: String,
        val confirmButtonText: String,
        val onConfirm: () -> Unit,
    ) : ProfileDialogState
}
