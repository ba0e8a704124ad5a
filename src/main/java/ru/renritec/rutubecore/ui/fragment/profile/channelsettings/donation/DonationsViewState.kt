/*
 * Immutable state for the donation-link screen: editable content with loading and button flags,
 * plus an optional error dialog.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

internal data class DonationsViewState(
    val contentState: DonationsContentState = DonationsContentState(),
    val dialogState: DonationsDialogState = DonationsDialogState.None,
) {

    data class DonationsContentState(
        val donationLink: String = "",
        val isLoading: Boolean = false,
        val isSaveButtonEnabled: Boolean = false,
    )

    /**
     * None means no dialog is shown; ShowDialog carries its title and message text.
     */
    sealed interface DonationsDialogState {
        object None : DonationsDialogState

        data class ShowDialog(
            val title: String,
            val message: String,
        ) : DonationsDialogState
    }
}
