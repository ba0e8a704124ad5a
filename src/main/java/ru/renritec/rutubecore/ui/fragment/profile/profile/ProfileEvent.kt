/*
 * Sealed set of one-off profile screen events: an error dialog with optional header, a mail URL, a
 * copied channel link and cookie clearing.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

sealed class ProfileEvent {
    data class ErrorDialog(val header: String? = null, val text: String) : ProfileEvent()

    data class SendMail(val url: String) : ProfileEvent()
    object ChannelLinkCopied : ProfileEvent()
	object ClearCookie : ProfileEvent()
}
