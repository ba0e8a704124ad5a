/*
 * Turns player listener hooks into PlayerNotifierEvent values and passes each one to a single
 * stored callback. It extends IPlayerEmptyListener and overrides only some of its hooks. Most
 * overrides drop their extra arguments and keep only the value that the event carries. No event
 * reaches anyone until setCallback has been called, because before that the callback is null and
 * each invoke is skipped. setPlayer matters only for rewind-button events, which read the duration
 * from the player when the click happens.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.notifier

import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.model.ads.RtAd
import ru.renritec.tv.feature.legacyplayer.player.RtBufferingReason
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo

class PlayerListenerAdapter: IPlayerEmptyListener() {

    /**
     * The one receiver of events. A later setCallback call replaces the earlier one rather than
     * adding to it.
     */
    private var callback: ((PlayerNotifierEvent) -> Unit)? = null

    /**
     * Read only by onRewindButtonClick. If it is unset, OnRewindClick carries a null duration.
     */
    private var player: RtPlayer? = null

    override fun onTrackinfoOptionsFinish(
        optionsResponse: RtOptionsResponse?,
        trackinfoResponse: RtPlayTrackinfoResponse?
    ) {
        // Only the options response is forwarded, and it may be null; the trackinfo response is
        // ignored.
        callback?.invoke(PlayerNotifierEvent.OnGetOptions(optionsResponse))
    }

    override fun onPlayerStateEnded(currentPosition: Long, videoDurationMillis: Long) {
        // The base implementation runs before the event goes out. This is the only override here
        // that calls super.
        super.onPlayerStateEnded(currentPosition, videoDurationMillis)
        callback?.invoke(PlayerNotifierEvent.OnVideoEnded)
    }

    override fun onVideoRepeat() {
        callback?.invoke(PlayerNotifierEvent.OnVideoRepeat)
    }

    override fun onGetVideoId(videoId: String) {
        callback?.invoke(PlayerNotifierEvent.OnGetVideoId(videoId))
    }

    override fun onPlayerStateReadyForPlay(
        playbackInfo: VideoPlaybackInfo,
        bufferingReason: RtBufferingReason,
        qualityChangeCountDuringBuffering: Int,
        seekCountDuringDuffering: Int,
        selectedQuality: RtVideoQuality,
        isShorts: Boolean
    ) {
        // Of all these arguments, only isShorts is passed on.
        callback?.invoke(PlayerNotifierEvent.OnReadyToPlay(isShorts))
    }

    override fun onAdStartLoading(ad: RtAd) {
        callback?.invoke(PlayerNotifierEvent.AdStartLoading)
    }

    override fun onAfterAd(adPlayingInfo: AdPlayingInfo, error: Exception?, hasNextAdInRow: Boolean) {
        // The error and ad info are not forwarded, so a failed ad produces the same event as a
        // completed one.
        callback?.invoke(PlayerNotifierEvent.AfterAd(hasNextAdInRow))
    }

    override fun onStopCurrentVideo(playerPosition: VideoPlaybackInfo, videoInfo: RtVideoInfo?) {
       callback?.invoke(PlayerNotifierEvent.OnPlayerStop)
    }

    override fun onVolumeChanged(volume: Int) {
        callback?.invoke(PlayerNotifierEvent.OnVolumeChanged(volume))
    }

    override fun onRewindButtonClick(backgroundMode: Boolean, videoHash: String?, forward: Boolean) {
        // The duration is read at the moment of the click. It becomes null if either player or
        // getVideoPlayer() is null.
        callback?.invoke(PlayerNotifierEvent.OnRewind.OnRewindClick(forward, player?.getVideoPlayer()?.duration))
    }

    override fun onProgressIndicatorDragging(
        videoHash: String?,
        fromSecond: Long?,
        toSeconds: Long?,
        isRewindBack: Boolean
    ) {
        // The flag is inverted into isForward: isRewindBack=false gives isForward=true. Both
        // bounds pass through unchanged and may be null.
        callback?.invoke(PlayerNotifierEvent.OnRewind.OnRewindTimeline(fromSecond, toSeconds, !isRewindBack))
    }

    override fun onPlayButtonClick(pausedByUser: Boolean, currentPlayInfo: VideoPlaybackInfo?) {
        // The flag is inverted into isResumed: pausedByUser=false gives isResumed=true.
        callback?.invoke(PlayerNotifierEvent.OnPlayPause(!pausedByUser))
    }

    override fun onEndVideoScreenShowed(currentVideoId: String?, nextVideoId: String?) {
        callback?.invoke(PlayerNotifierEvent.EndScreenNextVideoShown)
    }

    override fun onEndVideoScreenNextClicked(currentVideoId: String?, nextVideoId: String?) {
        callback?.invoke(PlayerNotifierEvent.EndScreenNextVideoClicked)
    }

    override fun onProgressChanged(playbackInfo: VideoPlaybackInfo) {
        callback?.invoke(PlayerNotifierEvent.OnProgressChanged(playbackInfo))
    }

    override fun onQualityChanged(oldQuality: RtQualitiesInfo?, newQuality: RtVideoQuality?) {
        // Only the new quality is sent, and it may be null; the old quality is discarded.
        callback?.invoke(PlayerNotifierEvent.OnQualityChanged(newQuality))
    }

    override fun onSpeedChanged(speed: RtVideoSpeed, videoHash: String?, byUser: Boolean) {
        callback?.invoke(PlayerNotifierEvent.OnSpeedChanged(speed))
    }

    override fun onSubtitlesChanged(
        subtitlesEnabled: Boolean,
        videoHash: String?,
        byUser: Boolean,
        selectedSubtitle: RtVideoSub,
        availableSubs: List<RtVideoSub>
    ) {
        // Only the selected subtitle is forwarded; the enabled flag and the list of available
        // subtitles are dropped.
        callback?.invoke(PlayerNotifierEvent.OnSubtitlesChanged(selectedSubtitle))
    }

    /**
     * Overwrites any earlier callback.
     */
    fun setCallback(callback: (PlayerNotifierEvent) -> Unit) {
        this.callback = callback
    }

    /**
     * Must be called before rewind clicks if their events are to carry a duration.
     */
    fun setPlayer(player: RtPlayer) {
        this.player = player
    }
}
