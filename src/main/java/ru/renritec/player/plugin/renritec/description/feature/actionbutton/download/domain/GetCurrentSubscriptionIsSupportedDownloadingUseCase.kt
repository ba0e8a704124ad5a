/*
 * Decides whether a video may be downloaded and returns true only when the offline repository
 * answers Allowed. It first counts the downloads that are neither failed nor being removed, then
 * asks the repository to check access for that count and the video. If the check yields no data,
 * it shows the download-limits error notification and returns false. If a subscription is
 * required, it preloads the image, logs and tracks a "show" event, and opens the
 * required-subscription screen. If that screen opened, it also logs a click and follows a
 * non-blank link; this branch returns false either way.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.domain

import downloadpopup.DownloadPopupAnalyticsEvent
import downloadpopup.DownloadPopupClickEvent
import downloadpopup.DownloadPopupScreenTracker
import downloadpopup.DownloadPopupVideoEvent
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import ru.renritec.core.ResourcesProvider as ResourceProvider
import kotlinx.coroutines.flow.first
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.OfflineAccessResult
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.OfflineRepository
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenArgs
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenRouter
import ru.renritec.multiplatform.navigation.LinkRouter

internal class GetCurrentSubscriptionIsSupportedDownloadingUseCase(
    private val linkRouter: LinkRouter,
    private val downloadManager: RenritecVideoDownloadManager,
    private val resourcesProvider: ResourceProvider,
    private val offlineRepository: OfflineRepository,
    private val popupNotificationManager: PopupNotificationManager,
    private val requiredSubscriptionRouter: RequiredScreenRouter,
    private val downloadPopupScreenTracker: DownloadPopupScreenTracker,
) : suspend (String) -> Boolean {
    override suspend operator fun invoke(videoId: String): Boolean {
        // first() suspends until the downloads flow emits once and uses only that snapshot, so
        // later changes to the list do not affect this check.
        val states = downloadManager
            .downloads()
            .first()
            .map { it.state }
        // Failed and removing entries do not count toward the limit; for example, one completed,
        // one failed and one removing download give downloadsSize 1.
        val downloadsSize = states.count { it != PlayerDownloadContent.State.FAILED && it != PlayerDownloadContent.State.REMOVING }
        val result = offlineRepository.checkAccess(downloadsSize, videoId)

        val data = result.getOrNull()
        // A missing value from getOrNull ends the flow here, so no screen is opened and nothing is
        // tracked.
        if (data == null) {
            popupNotificationManager.showNotification(
                message = resourcesProvider.getString(R.string.download_limits_error)
            )
            return false
        }

        return when (data) {
            is OfflineAccessResult.Allowed -> true
            is OfflineAccessResult.RequiredSubscription -> {
                // The image request runs before the screen opens, and its returned result is
                // discarded, so this step only makes the shared loader fetch the image.
                SingletonImageLoader.get(offlineRepository.context).execute(
                    ImageRequest.Builder(offlineRepository.context)
                        .data(data.imageUrl)
                        .build()
                )

                val link = data.link
                val destination = RequiredScreenArgs(
                    data.title,
                    data.imageUrl,
                    data.description,
                    data.primaryButtonText,
                    data.secondaryButtonText,
                )
                downloadPopupScreenTracker.actionEventLogger.log(DownloadPopupVideoEvent(videoId))
                downloadPopupScreenTracker.analyticsTracking.track(DownloadPopupAnalyticsEvent(videoId, "show"))

                // Only a successful open counts as a click, and only a successful open allows the
                // link below to be followed.
                val isOpen = requiredSubscriptionRouter.open(destination)

                if (isOpen) {
                    downloadPopupScreenTracker.actionEventLogger.log(DownloadPopupClickEvent)
                    downloadPopupScreenTracker.analyticsTracking.track(DownloadPopupAnalyticsEvent(videoId, "click"))
                }

                // The link is skipped when it is null, empty or whitespace only, even if the
                // screen opened.
                if (isOpen && link != null && link.isNotBlank()) {
                    linkRouter.toLink(link)
                }

                // This branch never allows downloading, even when the screen opened and the link
                // was followed.
                return false
            }
        }
    }
}
