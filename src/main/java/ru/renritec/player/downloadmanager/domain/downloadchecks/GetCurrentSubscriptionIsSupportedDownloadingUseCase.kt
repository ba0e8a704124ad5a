/*
 * Checks whether a video may be downloaded under the current subscription, passing the repository
 * the number of downloads still in progress or kept. A non-subscription answer either allows the
 * download or shows an error popup. A subscription answer refreshes subscription data, sends the
 * user to a subscription dialog or link, and refuses the download.
 */
package ru.renritec.player.downloadmanager.domain.downloadchecks

import features.FeatureProvider
import kotlinx.coroutines.flow.first
import links.LinkRouter
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult
import popup.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.downloadmanager.R
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.downloadmanager.data.OfflineRepository
import ru.renritec.player.downloadmanager.presentation.VideoDownloadSubscriptionDialog
import ru.renritec.player.downloadmanager.presentation.VideoDownloadSubscriptionDialogArgs
import ru.renritec.player.offline.core.PlayerDownloadContent

class GetCurrentSubscriptionIsSupportedDownloadingUseCase(
    private val featureProvider: FeatureProvider,
    private val linkRouter: LinkRouter,
    private val downloadManager: RenritecVideoDownloadManager,
    private val resourcesProvider: ResourcesProvider,
    private val offlineRepository: OfflineRepository,
    private val popupNotificationManager: PopupNotificationManager,
    private val customScreenRouter: CustomScreenRouter
) : suspend (String) -> Boolean {

    override suspend fun invoke(videoId: String): Boolean {
        // Counts items from the first emitted snapshot, excluding FAILED and REMOVING; for
        // example, four items with one FAILED and one REMOVING give 2.
        val videoDownloaded = downloadManager
            .observeItems()
            .first()
            .map { it.content().state }
            .count { state ->
                state != PlayerDownloadContent.State.FAILED &&
                    state != PlayerDownloadContent.State.REMOVING
            }

        // getOrNull turns a failed call into null, which ends in the popup branch below.
        val result = offlineRepository.getDownloadedVideoInfo(videoDownloaded, videoId)
            .getOrNull()

        if (result !is DownloadedVideoInfoResult.SubscriptionInfo) {
            when {
                // An ErrorResult allows the download without showing any popup.
                result is DownloadedVideoInfoResult.ErrorResult -> return true
                else -> {
                    popupNotificationManager.showPopup(
                        resourcesProvider.getString(R.string.video_download_popup_download_error)
                    )
                }
            }
            // Reached for null and for any result type other than SubscriptionInfo and
            // ErrorResult.
            return false
        }

        // From here result is smart-cast to SubscriptionInfo, so its subscription accessors are
        // available.
        offlineRepository.fetchSubscriptionInfo(result.subscriptionId())

        val link = result.link()

        when {
            // With the feature on, the dialog gets null text fields replaced by empty strings, and
            // the link is not used.
            featureProvider.isSubscriptionDialogEnabled() -> {
                customScreenRouter.toCustomScreen(
                    VideoDownloadSubscriptionDialog.VideoDownloadSubscriptionDialogFactory.create(
                        args = VideoDownloadSubscriptionDialogArgs(
                            videoId = videoId,
                            subscriptionId = result.subscriptionId() ?: "",
                            channelName = result.channelName(),
                            downloadLimitThumb = result.avatarUrl() ?: "",
                            channelAvatarUrl = result.channelAvatarUrl() ?: "",
                            subscriptionTitle = result.subscriptionTitle() ?: "",
                            subscriptionDescription = result.subscriptionDescription() ?: "",
                        )
                    ),
                    "SubscriptionInfoDialog"
                )
            }
            else -> {
                // Without the feature, a null or blank link means no screen is opened at all.
                if (!link.isNullOrBlank()) {
                    linkRouter.openLink(link)
                }
            }
        }

        // Every subscription-limited path refuses the download, whichever screen was shown.
        return false
    }
}
