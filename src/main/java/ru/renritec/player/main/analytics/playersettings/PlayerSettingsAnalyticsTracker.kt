/*
 * Sends player-settings analytics events for the video currently held in the player's play
 * options, taking content type, author id and the casting flag from the settings repository. A
 * scope on the immediate main dispatcher runs two jobs started in init. One clears the
 * unavailable-subtitles dedup state whenever play options emit. The other waits for the settings
 * to become ready and visible, then sends the shown event. The public track methods are called
 * directly by the caller, and release cancels both background jobs.
 */
package ru.renritec.player.main.analytics.playersettings

import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder

import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import ru.renritec.core.utils.CharUtils
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType

import settings.PlayerSettings

internal class PlayerSettingsAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: PlayerEventsHolder,
    private val playerSettingsRepository: PlayerSettings,
) {
    /**
     * Video id of the last SubtitlesUnavailable event sent, so that event goes out once per video
     * until play options emit again or release clears it.
     */
    private var lastVideoId: String? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        eventsHolder
            .playOptions
            .collectIn(coroutineScope) {
                lastVideoId = null
            }

        // first suspends until a ReadyState that is not hidden arrives and then completes, so the
        // shown event is sent at most once for the life of this tracker.
        coroutineScope.launch {
            // Waits for the settings to be ready and shown
            playerSettingsRepository.state
                .first { it is PlayerSettings.State.ReadyState && !it.isHidden }

            sendSettingsShownEvent()
        }
    }

    private fun sendSettingsShownEvent() {
        getCurrentVideo()?.let {
            val type = it.getContentType()
            // Shorts content is skipped here, which leaves the shown event to regular videos only.
            if (type.isShorts) return@let
            val videoId = it.videoId
            val channelId = "${it.author.id}"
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
        // Null whenever the options are absent or not a Video, which turns every track method into
        // a no-op.
        return eventsHolder.playOptions.value as? PlayOptions.Video
    }

    fun release() {
        lastVideoId = null
        // Cancels both the playOptions collector and a still-pending wait for the ready state, so
        // after this lastVideoId is no longer reset by new play options.
        coroutineScope.coroutineContext.cancel()
    }

    fun trackSubtitlesClicked() {
        val currentVideo = getCurrentVideo() ?: return
        val type = currentVideo.getContentType()
        if (type.isShorts) return
        val videoId = currentVideo.videoId
        val channelId = "${currentVideo.author.id}"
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
        val type = currentVideo.getContentType()

        // Sent only when shorts mode is exactly true; false or null sends nothing, and unlike the
        // other methods the content type's isShorts is not checked.
        if (eventsHolder.isShortsMode.value == true) {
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
        val type = currentVideo.getContentType()
        if (type.isShorts) return
        val videoId = currentVideo.videoId
        val channelId = "${currentVideo.author.id}"
        val isCasting = playerSettingsRepository.isCasting()
        // The language label is cut at its first space, so "English (auto)" becomes "English",
        // then passed through CharUtils.sanitize and lowercased.
        val event = PlayerSettingsEvent.SubtitleLanguageSelected(
            videoId,
            "subtitles",
            "element_click",
            type,
            channelId,
            isCasting,
            CharUtils.sanitize(subtitleLang.substringBefore(" ")).lowercase(),
        )
        analyticsManager.sendEvent(event)
    }

    fun trackUnavailableSubtitles() {
        val currentVideo = getCurrentVideo()
        // A repeat call for the same video returns here; lastVideoId is set only after the shorts
        // check, so shorts never record an id.
        if (currentVideo == null || currentVideo.videoId == lastVideoId) return
        val type = currentVideo.getContentType()
        if (type.isShorts) return
        lastVideoId = currentVideo.videoId
        val videoId = currentVideo.videoId
        val channelId = "${currentVideo.author.id}"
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
