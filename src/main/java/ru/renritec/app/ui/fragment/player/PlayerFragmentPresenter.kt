/*
 * Drives the embedded video player screen. It loads videos into an injected ads-aware player
 * controller, keeps back and next navigation state, and reports player actions to analytics. The
 * first init block injects dependencies, and it must run before the orientation behaviour and the
 * controller listener are created, because both read injected fields. onNewVideo starts playback.
 * The previous and next clicks do not load a video directly: they pass a new ResourceClickInfo to
 * the parent presenter. The fragment's view is attached to the controller in onFragmentStart and
 * detached in onFragmentStop.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import java.util.LinkedList

import javax.inject.Inject

import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.feed.IsAdultManager
import ru.renritec.app.manager.lauch.LaunchTracker
import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.player.rotation.BaseOrientationBehaiour
import ru.renritec.app.ui.fragment.player.rotation.IOrientationListener
import ru.renritec.app.ui.fragment.player.rotation.Orientation
import ru.renritec.app.ui.fragment.player.rotation.PhoneOrientationBehaviour
import ru.renritec.app.utils.Constants
import ru.renritec.app.utils.formatCount
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.ui.presenter.IPlayerActivity
import ru.renritec.rutubeplayer.ui.presenter.IPlayerEmptyListener
import ru.renritec.rutubeplayer.ui.presenter.RenritecAdsController

@InjectViewState
class PlayerFragmentPresenter(val parentPresenter: RootPresenter):
        MvpPresenter<PlayerFragmentView>(), IOrientationListener {
    init {
        RtApp.component.inject(this)
    }

    val orientationBehaviour: BaseOrientationBehaiour = PhoneOrientationBehaviour(context, this)

    @Inject
    internal lateinit var endpoint: Endpoint
    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var videoProgressManager: VideoProgressManager
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var launchTracker: LaunchTracker
    @Inject
    internal lateinit var isAdultManager: IsAdultManager

    @Inject
    internal lateinit var controller: RenritecAdsController

    /**
     * The candidate for the next button. It is taken from the head of the current playlist, or
     * from onDownloadedNextVideo when the playlist is empty.
     */
    private var nextVideo: DefaultFeedItem? = null
    /**
     * The videos the user can step back to, with the most recent last; a non-empty list shows the
     * previous button.
     */
    private val history = LinkedList<ResourceClickInfo>()
    /**
     * Every video loaded through onNewVideo, in order, with duplicates kept; getPlayedVideos reads
     * it.
     */
    private val fullHistory = LinkedList<ResourceClickInfo>()
    private var currentInfo: ResourceClickInfo? = null
    private var lastViewWasFullscreen = false

    init {
        // Connects controller callbacks to the view, analytics and the parent presenter for the
        // presenter's whole lifetime.
        controller.addListener(object : IPlayerEmptyListener() {
            override fun onTrackinfoOptionsFinish(optionsResponse: RtOptionsResponse?, trackinfoResponse: RtPlayTrackinfoResponse?) {
                viewState.setVideoTitle(trackinfoResponse?.title)
                // The title comes from the track info response, while the author comes from the
                // feed item that started playback.
                viewState.setVideoAuthor((currentInfo?.feedItem as DefaultFeedItem?)?.resource?.authorName)
            }

            override fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo) {
                viewState.cancelQualityDialog()
            }

            override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {
                viewState.cancelQualityDialog()
            }

            override fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo) {
                var event = AEvent(if (pausedByUser) "PlayerPlayTapped" else "PlayerPauseTapped")
                analyticsManager.sendEvent(event)
            }

            override fun onIsAdultButtonClick() {
                isAdultManager.update(true)
            }

            override fun onSourceError(error: Int, message: String?,
                                       exception: Exception?, currentPlayInfo: VideoPlaybackInfo) {
                // Only exceptions are logged; an error code and message without an exception are
                // dropped.
                exception?.let {
                    analyticsManager.logError(it::class.simpleName!!, it.message, exception)
                }
            }

            override fun videoNetworkProblemsChange(isProblems: Boolean) {
                parentPresenter.setVideoTemporaryNetworkProblems(isProblems)
            }

            override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
                // Progress is saved only while playback is meant to run, with milliseconds
                // converted to seconds, for example 90000 ms becomes 90.
                if (playbackInfo.playWhenReady) {
                    controller.videoHash?.let {
                        videoProgressManager.onVideoProgress(
                                it,
                                playbackInfo.positionMs / 1000,
                                playbackInfo.durationMs / 1000
                        )
                    }
                }
            }
        })
    }

    fun onNewVideo(info: ResourceClickInfo) {
        val feedItem = info.feedItem
        val videoHash = videoIdFromFeedItem(feedItem, endpoint.url)
        if (videoHash != null) {
            // When the same video is already loaded and ready, it is only resumed if paused, and
            // history and analytics stay unchanged.
            if (videoHash == controller.videoHash && controller.isVideoReadyForPlay) {
                if (controller.isPaused) {
                    controller.onPlayButtonClick()
                }
                return
            }
            // The video being replaced moves to history before currentInfo is overwritten, so the
            // previous button can return to it.
            currentInfo?.let {
                history.add(it)
            }
            fullHistory.add(info)

            // Resume from the saved position unless the video was almost fully watched
            val progress = videoProgressManager.getProgressForVideo(videoHash)
            // For example, 300 of 600 seconds seen is below the 540 threshold, so playback resumes
            // at 0.5; 560 seen restarts from 0. Outside release mode it always starts from 0.
            val progressPercentage = if (progress != null && progress.seenSeconds < 0.9f * progress.durationSeconds && Constants.isReleaseMode()) {
                progress.seenSeconds.toFloat() / progress.durationSeconds.toFloat()
            } else {
                0f
            }
            controller.loadVideo(videoHash, progressPercentage)
            currentInfo = info
            // With playlist [A, B, C], A becomes the next video; onNextVideoClick later sends B
            // and C as A's playlist.
            nextVideo = currentInfo?.playlist?.firstOrNull()
            updateNextPrevButtons()
            viewState.setHits(null)
            viewState.setVideoTitle(null)
            viewState.setVideoAuthor(null)
            analyticsManager.sendEvent(AEvent(
                    "PlayVideo",
                    "VideoId" to videoHash
            ), true)
        }
    }

    fun onPreviousVideoClick() {
        analyticsManager.sendEvent(AEvent("PlayerPrevTapped"))
        if (history.isNotEmpty()) {
            // Clearing currentInfo means the next onNewVideo call adds nothing to history, so
            // stepping back does not record the video being left.
            currentInfo = null
            history.removeLast()?.let {
                parentPresenter.onResourceClick(ResourceClickInfo(
                        null,
                        it.feedItem,
                        "Player 'Previous' button"
                ))
            }
        }
    }

    fun onNextVideoClick() {
        if (hasNextVideo()) {
            analyticsManager.sendEvent(AEvent("PlayerNextTapped"))
            // The head of the playlist is the video being opened, so it is dropped and the rest is
            // passed on as that video's own playlist.
            val newPlaylist = ArrayList(currentInfo?.playlist ?: emptyList())
            if (newPlaylist.isNotEmpty()) {
                newPlaylist.removeAt(0)
            }
            parentPresenter.onResourceClick(ResourceClickInfo(
                    null,
                    nextVideo!!,
                    "Player 'Next' button",
                    newPlaylist
            ))
        }
    }

    fun onMenuClick() {
        controller.getAvailableQualities()?.let { qualities ->
            controller.videoHash?.let { viewState.showQualitiesPicker(qualities, it) }
        }
    }

    /**
     * The previous button keeps its state from history. Only the current and next entries are
     * cleared, and the PlayVideo event started in onNewVideo is finished.
     */
    fun stopCurrentVideo() {
        currentInfo = null
        nextVideo = null
        updateNextPrevButtons()
        controller.stopCurrentVideo()
        analyticsManager.finishTimedEvent("PlayVideo")
    }

    fun onDownloadedNextVideo(video: DefaultFeedItem?) {
        // A downloaded suggestion never replaces a next video that is already set, for example the
        // head of the playlist.
        if (nextVideo == null) {
            nextVideo = video
            updateNextPrevButtons()
        }
    }

    fun onHitsObtained(hits: Int?) {
        hits?.let {
            viewState.setHits(it.formatCount())
        }
    }

    fun onQualitySelected(quality: RtVideoQuality) {
        // The qualities are read before selectQuality so the event can report the selection that
        // was active before the change.
        val oldQuality = controller.getAvailableQualities()
        controller.selectQuality(quality)

        analyticsManager.sendEvent(AEvent(
                "PlayerChangeQuality",
                null,
                mapOf(
                        "NewQuality" to analyticsQualityName(quality),
                        "OldQuality" to analyticsQualityName(oldQuality?.let {qualities -> qualities.availableQualities?.getOrNull(qualities.selectedIndex)}))
        ))
    }

    /**
     * An auto quality maps to "Auto"; any other uses its height, for example 720 becomes "720p".
     */
    private fun analyticsQualityName(quality: RtVideoQuality?): String {
        return if (quality?.auto == true) {
            "Auto"
        } else {
            "${quality?.heightPixel}p"
        }
    }

    private fun hasNextVideo(): Boolean = nextVideo != null

    private fun hasPreviousVideo(): Boolean = history.isNotEmpty()

    private fun updateNextPrevButtons() {
        viewState.setPreviousVideoButtonVisible(hasPreviousVideo())
        viewState.setNextVideoButtonVisible(hasNextVideo())
    }

    /**
     * lastViewWasFullscreen comes from the landscape flag of the last onFragmentStart. In that
     * case a back press leaves fullscreen; otherwise the orientation behaviour enters it.
     */
    fun onFullscreenButtonClick() {
        lastViewWasFullscreen
        analyticsManager.sendEvent(AEvent("PlayerFullScreenTapped"))
        if (lastViewWasFullscreen) {
            parentPresenter.onBackPressed()
        } else {
            orientationBehaviour.goFullscreen()
        }
    }

    /**
     * Attaches the view to the controller and passes the install and session ids; onFragmentStop
     * undoes the attachment by passing null.
     */
    fun onFragmentStart(view: IPlayerActivity, landscape: Boolean, screenDiagonalInches: Float) {
        lastViewWasFullscreen = landscape
        controller.setActivity(view)
        controller.onActivityCreated(landscape, launchTracker.installUuid, launchTracker.sessionUuid, screenDiagonalInches)
    }

    fun onFragmentStop() {
        controller.setActivity(null)
    }

    fun onPlayerVisibilityChanged(isVisible: Boolean) {
        controller.onPlayerVisibilityChanged(isVisible)
    }

    fun onFullscreenSystemUiAppeared() {
        // The system UI event is forwarded to the player controls only in fullscreen; otherwise it
        // is ignored.
        if (orientationBehaviour.isFullscreen) {
            controller.getControlsLogic().onSystemUiAppeared()
        }
    }

    fun onCollapseClick() {
        val value = if (orientationBehaviour.isFullscreen) "Fullscreen" else "Portrait"
        analyticsManager.sendEvent(AEvent("PlayerMinimizeTapped", "From" to value))
        parentPresenter.onBackPressed()
    }

    /**
     * Returns a copy of the video ids of every loaded video in load order, skipping feed items
     * that yield no id.
     */
    fun getPlayedVideos(): List<String> = ArrayList(fullHistory.mapNotNull {
        videoIdFromFeedItem(it.feedItem, endpoint.url)
    })

    /**
     * Called by the orientation behaviour and passed straight to the view.
     */
    override fun setOrientation(orientation: Orientation, lock: Boolean, isFullscreen: Boolean) {
        viewState.setOrientation(orientation, lock, isFullscreen)
    }

    fun onComplain(videoId: String) {
        parentPresenter.reportVideo(videoId)
    }
}
