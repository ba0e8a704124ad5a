// Written from its caller (GetCurrentSubscriptionIsSupportedDownloadingUseCase): the host's answer whether a video may be
// downloaded from the description.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data

internal sealed interface OfflineAccessResult {

    /** The host lets the video be downloaded. */
    data object Allowed : OfflineAccessResult

    /** The host asks for a subscription first; its offer, and the link it leads to. */
    data class RequiredSubscription(
        val title: String,
        val imageUrl: String?,
        val description: String?,
        val primaryButtonText: String?,
        val secondaryButtonText: String?,
        val link: String?,
    ) : OfflineAccessResult
}
