/*
 * Decides whether a download of a given video may go ahead, asking the user through a required
 * screen only when the device is connected and no download is active. The prompt's answer is
 * combined with the live connectivity flow into a Status. That Status then drives a popup,
 * analytics events or the download manager's wifi setting, and finally becomes the Boolean answer.
 * The class is used directly as a suspending function from video id to Boolean.
 */
package ru.renritec.player.downloadmanager.domain.downloadchecks

import analytics.AnalyticsTracker
import analytics.DownloadAnalyticsEvents
import contenttype.toContentType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import popup.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.player.downloadmanager.R
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenArgs
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenRouter

internal class GetAllowDownloadViaMobileNetworkUseCase(
    private val analyticsTracker: AnalyticsTracker,
    private val resourcesProvider: ResourcesProvider,
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val requiredScreenRouter: RequiredScreenRouter,
    private val networkConnectivityProvider: AndroidNetworkConnectivityProvider,
    private val popupNotificationManager: PopupNotificationManager
) : suspend (String) -> Boolean {

    /**
     * Outcome of the prompt step; invoke gives each value its own side effects and treats only
     * CancelRequest as a refusal.
     */
    enum class Status {
        WifiConnected,
        AllowDownloadViaMobileData,
        CancelRequest
    }

    override suspend fun invoke(videoId: String): Boolean {
        // Allows the download without any prompt or analytics when a download is already active or
        // the network state reports no connection.
        if (videoDownloadManager.hasActiveDownloads() ||
            networkConnectivityProvider.getNetworkState().isConnected.not()
        ) return true

        // Reports that the prompt is shown; the content type is filled only when the current play
        // options are a Video, and it and a missing current playlist item are otherwise sent as
        // null.
        analyticsTracker.analyticsManager.trackEvent(
            DownloadAnalyticsEvents.MobileDownloadPromptShown(
                videoId,
                (analyticsTracker.playerEventsHolder.playOptions.value as? PlayOptions.Video)
                    ?.toContentType()
                    ?.paramValue,
                analyticsTracker.playlistStore.state.value.playlist.currentItem?.id
            )
        )
        // Sends the same prompt-shown event to the legacy tracker with user id, cid and video id.
        analyticsTracker.legacyAnalyticsManager.trackEvent(
            "content_element_show_skachat_po_sotovoi_svyazi",
            mapOf(
                "user_id" to analyticsTracker.legacyAnalyticsManager.getUserId(),
                "cid" to analyticsTracker.legacyAnalyticsManager.getCid(),
                "action" to "show",
                "video_id" to videoId
            )
        )

        // Suspends until a Status is produced; the when below covers all three values.
        val userChoice = awaitUserConfirmationStatus()

        when (userChoice) {
            Status.CancelRequest -> {
                val message = resourcesProvider.getString(R.string.video_download_grant_download_over_mobile_data_cancel_request)
                popupNotificationManager.showPopup(message)
            }

            Status.AllowDownloadViaMobileData -> {
                analyticsTracker.analyticsManager.trackEvent(
                    DownloadAnalyticsEvents.MobileDownloadAllowedOnce(
                        videoId,
                        (analyticsTracker.playerEventsHolder.playOptions.value as? PlayOptions.Video)
                            ?.toContentType()
                            ?.paramValue,
                        analyticsTracker.playlistStore.state.value.playlist.currentItem?.id
                    )
                )
                // Legacy counterpart of the allowed-once event, sent with action "click".
                analyticsTracker.legacyAnalyticsManager.trackEvent(
                    "content_button_click_razreshit_odin_raz",
                    mapOf(
                        "user_id" to analyticsTracker.legacyAnalyticsManager.getUserId(),
                        "cid" to analyticsTracker.legacyAnalyticsManager.getCid(),
                        "action" to "click",
                        "video_id" to videoId
                    )
                )
                videoDownloadManager.setWifiOnly(true)
            }

            Status.WifiConnected -> Unit
        }

        // WifiConnected and AllowDownloadViaMobileData both yield true; for example, a false
        // prompt answer gives CancelRequest, a cancel popup and false.
        return userChoice != Status.CancelRequest
    }

    // Resolves as soon as the user answers the prompt or the mobile network connection goes away.
    private suspend fun awaitUserConfirmationStatus(): Status {
        val args = RequiredScreenArgs(
            resourcesProvider.getString(R.string.video_download_grant_download_over_mobile_data_prompt_title),
            null,
            null,
            resourcesProvider.getString(R.string.video_download_grant_download_over_mobile_data_prompt_message),
            resourcesProvider.getString(R.string.video_download_grant_download_over_mobile_data_prompt_action)
        )

        // combine emits once both the connectivity flow and the single-value prompt flow have a
        // value, then again on each later connectivity change; first() takes the first non-null
        // Status and stops collecting.
        return AndroidNetworkConnectivityProvider.networkStateFlow
            .map { it.isConnected }
            .combine(
                flow { emit(requiredScreenRouter.showForResult(args)) }
            ) { isConnected, userConfirmation ->
                when {
                    // A disconnected state takes precedence over any prompt answer.
                    !isConnected -> Status.WifiConnected
                    userConfirmation == true -> Status.AllowDownloadViaMobileData
                    // An answer that is neither true nor false maps to null, which filterNotNull
                    // drops, so the flow then waits for a disconnected state.
                    userConfirmation == false -> Status.CancelRequest
                    else -> null
                }
            }
            .filterNotNull()
            .first()
    }
}
