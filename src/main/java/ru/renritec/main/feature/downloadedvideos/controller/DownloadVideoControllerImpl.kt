/*
 * Bridges the video download manager and the download button. The manager's state is mapped onto a
 * button-state flow, taps become one-shot events, and download requests and cancellation are
 * forwarded to the manager. onDownloadStateChanged reads the latest state to show a popup or send
 * an event.
 */
package ru.renritec.main.feature.downloadedvideos.controller

import com.google.android.exoplayer2.MediaItem
import download.DownloadRequest2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import notification.PopupNotificationManager
import resources.MediaPickerAnalytics
import ru.renritec.main.feature.downloadedvideos.ui.DownloadVideoButtonState
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.coroutines.events.EventFlow
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

internal class DownloadVideoControllerImpl(
    private val popupNotificationManager: PopupNotificationManager,
    private val videoDownloadManager: VideoDownloadManager,
    private val resourcesProvider: MediaPickerAnalytics,
) : DownloadVideoController {

    /**
     * Starts as NotAvailable. Writes from clear or a disconnect last only until the manager's next
     * state is mapped.
     */
    private val buttonState = MutableStateFlow(DownloadVideoButtonState.NotAvailable)
    private val events = EventFlow<CountdownWaiter>()

    init {
        // Main.immediate runs updates on the main thread, directly when already there;
        // SupervisorJob keeps one failed child from cancelling the scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // Unlisted states, such as AvailableToDownload and Failed, fall to else and make the
        // button Active.
        videoDownloadManager.state.map { state ->
            when (state.videoDownloadingState) {
                VideoDownloadingState.AwaitingInitialization -> DownloadVideoButtonState.NotAvailable
                VideoDownloadingState.NotAvailableByDuration,
                VideoDownloadingState.NotAvailableByAuthor -> DownloadVideoButtonState.Inactive

                VideoDownloadingState.PreparingToStartDownload,
                VideoDownloadingState.AwaitingToStartDownload -> DownloadVideoButtonState.Awaiting

                VideoDownloadingState.Downloading -> DownloadVideoButtonState.Downloading
                VideoDownloadingState.Downloaded -> DownloadVideoButtonState.Downloaded
                else -> DownloadVideoButtonState.Active
            }
        }.collectIn(scope) { state ->
            buttonState.update { state }
        }
    }

    override fun getButtonState(): StateFlow<DownloadVideoButtonState> = buttonState.asStateFlow()

    override fun getEvents(): Flow<CountdownWaiter> = events.asFlow()

    override fun onDownloadClicked() {
        // Only sends a Seek event; nothing is enqueued here, because downloads start through
        // startDownload.
        events.send(CountdownWaiter.Seek)
    }

    override fun clear() {
        // The button resets before the manager clears, so any state the manager emits afterwards
        // replaces NotAvailable.
        buttonState.update { DownloadVideoButtonState.NotAvailable }
        videoDownloadManager.clear()
    }

    override fun onDeleteClicked() {
        events.send(CountdownWaiter.Delete)
    }

    override fun startDownload(mediaItem: MediaItem, description: RtVideoDescriptionResponse) {
        // A null description id goes through orEmpty, so it does not prevent the enqueue.
        videoDownloadManager.enqueueDownload(
            DownloadRequest2(
                videoId = description.id.orEmpty(),
                mediaItem = mediaItem,
                description = description,
            )
        )
    }

    override fun onConnectionChanged(connected: Boolean) {
        if (connected) {
            // Reconnecting cancels the download of the current video from the latest state; losing
            // the connection forces the button to Active until the next mapped state.
            videoDownloadManager.cancelDownload(videoDownloadManager.state.value.currentVideoId)
        } else {
            buttonState.update { DownloadVideoButtonState.Active }
        }
    }

    override fun onDownloadStateChanged() {
        // Reads the state snapshot once. Duration or author limits show a popup,
        // AvailableToDownload and Failed send Idle, and other states do nothing.
        when (videoDownloadManager.state.value.videoDownloadingState) {
            VideoDownloadingState.NotAvailableByDuration -> {
                popupNotificationManager.show(resourcesProvider.getString(2131952507))
            }
            VideoDownloadingState.NotAvailableByAuthor -> {
                popupNotificationManager.show(resourcesProvider.getString(2131952506))
            }
            VideoDownloadingState.AvailableToDownload,
            VideoDownloadingState.Failed -> {
                events.send(CountdownWaiter.Idle)
            }
            else -> Unit
        }
    }
}
