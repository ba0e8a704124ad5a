/*
 * Lists the actions the channel settings screen can be asked to perform: dialogs, a toast, a
 * snackbar, opening donations by URL, and dropping focus with the keyboard.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

sealed interface ChannelSettingsEffect {
    object ShowChannelDeleteDialog : ChannelSettingsEffect
    @JvmInline
    value class OpenDonationsScreen(val url: String) : ChannelSettingsEffect
    class ShowErrorDialog(
        val text: String,
        val title: String? = null
    ) : ChannelSettingsEffect
    @JvmInline
    value class ShowSuccessToast(val text: String) : ChannelSettingsEffect
    @JvmInline
    value class ShowSuccessSnackBar(val text: String) : ChannelSettingsEffect
    object ClearFocusAndHideKeyboard : ChannelSettingsEffect
}
