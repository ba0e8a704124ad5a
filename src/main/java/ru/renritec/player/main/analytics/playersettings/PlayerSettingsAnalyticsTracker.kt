package ru.renritec.player.main.analytics.playersettings

import ru.renritec.app.manager.analytics.AnalyticsManager
import content.VideoIdExtractor
import events.PlayerEventsHolder

import kotlinx.coroutines.A0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.q
import kotlinx.coroutines.launch

import ru.renritec.core.utils.toAnalyticsValue
import ru.renritec.multiplatform.core.utils.coroutines.onEach
import ru.renritec.player.playoptionsprovider.PlayOptions

import settings.PlayerSettings

internal class PlayerSettingsAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: PlayerEventsHolder,
    private val playerSettingsRepository: PlayerSettings,
) {
    /**
     * Video for which SubtitlesUnavailable was last sent, so that event goes out once per video;
     * cleared on new play options and on release.
     */
    private var lastVideoId: String? = null
    /**
     * The collector and the launch below run on the main thread, starting at once when already on
     * it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        eventsHolder
            .playOptionsFlow()
            .onEach(coroutineScope) {
                lastVideoId = null
            }

        coroutineScope.launch {
            // Waits for the settings to be ready and shown
            playerSettingsRepository.state
                .q { it is PlayerSettings.UiState.ReadyState && !it.isHidden }

            // Reached only after the wait above returns, so this event goes out at most once per
            // tracker.
            sendSettingsShownEvent()
        }
    }

    private fun sendSettingsShownEvent() {
        getCurrentVideo()?.let {
            val type = VideoIdExtractor.contentTypeOf(it)
            // Shorts are never reported; return@let leaves only the let block.
            if (type.isShorts()) return@let
            val videoId = it.videoId
            val channelId = "${it.channel.id}"
            val isCasting = playerSettingsRepository.isCasting()
            val event = PlayerSettingsEvent.SettingsShown(
                videoId,
                "nastroiki",
                "element_show",
                type,
                channelId,
                isCasting,
            )
            analyticsManager.sendEvent(event)
        }
    }

    private fun getCurrentVideo(): PlayOptions.Video? {
        // Play options that are not a Video give null, which makes every track method a no-op.
        return eventsHolder.playOptionsFlow().value as? PlayOptions.Video
    }

    fun release() {
        lastVideoId = null
        A0_2.e(coroutineScope.coroutineContext)
    }

    fun trackSubtitlesClicked() {
        val currentVideo = getCurrentVideo() ?: return
        val type = VideoIdExtractor.contentTypeOf(currentVideo)
        if (type.isShorts()) return
        val videoId = currentVideo.videoId
        val channelId = "${currentVideo.channel.id}"
        val isCasting = playerSettingsRepository.isCasting()
        val event = PlayerSettingsEvent.SubtitlesClicked(
            videoId,
            "subtitles",
            "element_click",
            type,
            channelId,
            isCasting,
            "nastroiki",
        )
        analyticsManager.sendEvent(event)
    }

    fun trackComplaintClicked() {
        val currentVideo = getCurrentVideo() ?: return
        val type = VideoIdExtractor.contentTypeOf(currentVideo)

        // Unlike the other events, this one is sent only for shorts and checks the shorts flag
        // rather than the content type.
        if (eventsHolder.isShortsFlow().value) {
            val videoId = currentVideo.videoId
            val event = PlayerSettingsEvent.ComplaintClicked(
                videoId,
                "pozhalovatsya_na_video",
                "element_click",
                type,
                pagesFrom = "shorts",
                isShorts = true,
            )
            analyticsManager.sendEvent(event)
        }
    }

    fun trackSubtitleLanguageSelected(subtitleLang: String) {
        val currentVideo = getCurrentVideo() ?: return
        val type = VideoIdExtractor.contentTypeOf(currentVideo)
        if (type.isShorts()) return
        val videoId = currentVideo.videoId
        val channelId = "${currentVideo.channel.id}"
        val isCasting = playerSettingsRepository.isCasting()
        val event = PlayerSettingsEvent.SubtitleLanguageSelected(
            videoId,
            "subtitles",
            "element_click",
            type,
            channelId,
            isCasting,
            toAnalyticsValue(subtitleLang.a0(" ")).lowercase(),
        )
        analyticsManager.sendEvent(event)
    }

    fun trackUnavailableSubtitles() {
        val currentVideo = getCurrentVideo()
        // lastVideoId is set only after the shorts check, so it only ever holds a non-shorts
        // video.
        if (currentVideo == null || currentVideo.videoId == lastVideoId) return
        val type = VideoIdExtractor.contentTypeOf(currentVideo)
        if (type.isShorts()) return
        lastVideoId = currentVideo.videoId
        val videoId = currentVideo.videoId
        val channelId = "${currentVideo.channel.id}"
        val isCasting = playerSettingsRepository.isCasting()
        val event = PlayerSettingsEvent.SubtitlesUnavailable(
            videoId,
            "subtitles",
            "element_click",
            type,
            channelId,
            isCasting,
            "nedostupny",
        )
        analyticsManager.sendEvent(event)
    }
}
