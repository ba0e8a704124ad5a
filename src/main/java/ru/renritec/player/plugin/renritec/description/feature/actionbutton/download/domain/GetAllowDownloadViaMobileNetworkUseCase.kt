/*
 * Decides whether a video download may go ahead on a cellular connection, returning true to
 * proceed and false to stop. It returns true at once when the download manager already allows
 * mobile downloads or the current network is not cellular. Otherwise it logs a show event and
 * opens a required screen for the user's answer. It then waits for whichever comes first, that
 * answer or a switch off cellular. The outcome becomes a Status, which is logged and persisted or
 * reported by popup, then mapped to the result.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.domain

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import popup.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonAnalytics
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonAnalytics.AnalyticsEvent.ButtonClickEvent
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.button.DownloadButtonAnalytics.AnalyticsEvent.ElementShowEvent
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenArgs
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenRouter

/**
 * Сценарий получения разрешения на загрузку видео при подключении к моб. сети.
 */
internal class GetAllowDownloadViaMobileNetworkUseCase(
    private val analyticsTracker: DownloadButtonAnalytics,
    private val resourcesProvider: ResourcesProvider,
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val requiredScreenRouter: RequiredScreenRouter,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val popupNotificationManager: PopupNotificationManager,
) : suspend (String) -> Boolean {

    /**
     * The videoId is used only in the analytics payloads sent from this method.
     */
    override suspend fun invoke(videoId: String): Boolean {
        if (videoDownloadManager.isDownloadViaMobileNetworkAllowed()) {
            return true
        }
        // This reads the network state once. Changes while the user is deciding are watched
        // through networkStateFlow below.
        if (!networkConnectivityProvider.getNetworkState().isCellular()) {
            return true
        }

        // Each step is reported to two sinks: the eventLogger inside analyticsTracker and this
        // tracking instance.
        val tracking = analyticsTracker.tracking
        with(analyticsTracker) {
            val tapId = getTapId()
            val playlistId = playlistStore.stateHolder.state.value.playlistInfo.playlist?.id
            eventLogger.log(
                ElementShowEvent(videoId, tapId, playlistId, "element_show", null)
            )
        }
        tracking.trackEvent(
            "content_element_show_skachat_po_sotovoi_svyazi",
            mapOf(
                "user_id" to tracking.getUserId(),
                "cid" to tracking.getCid(),
                "action" to "show",
                "video_id" to videoId,
            ),
        )

        val requiredScreenArgs = RequiredScreenArgs(
            resourcesProvider.getString(R.string.rtb_download_allow_via_mobile_alert_title),
            null,
            null,
            resourcesProvider.getString(R.string.rtb_download_allow_via_mobile_once_btn),
            resourcesProvider.getString(R.string.rtb_download_allow_via_mobile_allways_btn),
        )
        // null — пользователь ещё не ответил на запрос
        val status = NetworkConnectivityProvider.networkStateFlow
            .map { it.isCellular() }
            .combine(
                flow<Boolean?> {
                    // Combine emits nothing until every source has emitted once. Emitting null
                    // first lets a network change produce a result while openForResult is still
                    // suspended waiting for the user.
                    emit(null)
                    emit(requiredScreenRouter.openForResult(requiredScreenArgs))
                }
            ) { isMobileNetwork, isAllowedViaMobile ->
               when {
                    // A non-cellular network wins over any answer. For example, network false with
                    // answer null gives WifiConnected. first() then stops collecting, cancelling
                    // the pending router call.
                    !isMobileNetwork -> Status.WifiConnected
                    // Null values are dropped by filterNotNull, so first() keeps waiting for
                    // either a network change or an answer.
                    isAllowedViaMobile == null -> null
                    isAllowedViaMobile -> Status.AllowDownloadViaMobileData
                    else -> Status.CancelRequest
                }
            }
            .filterNotNull()
            .first()

        // WifiConnected needs no action here and falls to the empty else branch.
        when (status) {
            Status.CancelRequest -> popupNotificationManager.show(
                resourcesProvider.getString(R.string.rtb_download_allow_via_mobile_toast),
            )
            Status.AllowDownloadViaMobileData -> {
                with(analyticsTracker) {
                    val tapId = getTapId()
                    val playlistId = playlistStore.stateHolder.state.value.playlistInfo.playlist?.id
                    eventLogger.log(
                        ButtonClickEvent(videoId, tapId, playlistId, "button_click", "razreshit")
                    )
                }
                tracking.trackEvent(
                    "content_button_click_razreshit_odin_raz",
                    mapOf(
                        "user_id" to tracking.getUserId(),
                        "cid" to tracking.getCid(),
                        "action" to "click",
                        "video_id" to videoId,
                    ),
                )
                // The permission is persisted in the download manager, so the first check in
                // invoke returns true on later calls.
                videoDownloadManager.setDownloadViaMobileNetworkAllowed(true)
            }
            else -> {
                // nop
            }
        }
        // Both WifiConnected and AllowDownloadViaMobileData give true. Only an explicit refusal on
        // the screen gives false, after the popup has been shown.
        return status != Status.CancelRequest
    }

    /**
     * These are the possible results of the wait in invoke, which maps them to its Boolean return
     * value.
     */
    enum class Status {
        WifiConnected,
        AllowDownloadViaMobileData,
        CancelRequest
    }
}
