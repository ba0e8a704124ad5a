/*
 * Defines the legacy analytics events sent for player control actions. Each is a fixed event name
 * with an optional action and key/value parameters handed to AnalyticsEvent. Each subclass fixes
 * the name and action and maps its constructor arguments to parameter keys. Values may be null
 * except where the constructor takes a non-null String.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.playercontrols

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/**
 * The vararg params are spread again into additionalParams, so the pairs reach AnalyticsEvent in
 * the order each subclass lists them.
 */
internal sealed class PlayerControlsOldAnalyticsEvents(
    name: String,
    action: String?,
    vararg params: Pair<String, Any?>,
) : AnalyticsEvent(
    name = name,
    action = action,
    additionalParams = *params,
) {
    class FullscreenButtonClick(videoId: String?) : PlayerControlsOldAnalyticsEvents(
        name = "player_fullscreen",
        action = null,
        params = *arrayOf("video_id" to videoId),
    )

    /**
     * Sends the same name and parameter key as ExpandMiniPlayer, so only the Kotlin class tells
     * the two apart before sending.
     */
    class SwipePortraitToMiniPlayer(videoId: String?) : PlayerControlsOldAnalyticsEvents(
        name = "player_pip",
        action = null,
        params = *arrayOf("video_id" to videoId),
    )

    class ExitFullscreenSwipeOrButtonClick(videoId: String?) : PlayerControlsOldAnalyticsEvents(
        name = "PlayerMinimizeTapped",
        action = null,
        params = *arrayOf("video_id" to videoId),
    )

    class ExpandMiniPlayer(videoId: String?) : PlayerControlsOldAnalyticsEvents(
        name = "player_pip",
        action = null,
        params = *arrayOf("video_id" to videoId),
    )

    class PlayButtonClick(videoId: String?) : PlayerControlsOldAnalyticsEvents(
        name = "player_play",
        action = null,
        params = *arrayOf("video_id" to videoId),
    )

    class PauseButtonClick(videoId: String?) : PlayerControlsOldAnalyticsEvents(
        name = "player_pause",
        action = null,
        params = *arrayOf("video_id" to videoId),
    )

    class NextVideoButtonClick(
        currentVideoId: String?,
        nextVideoId: String?,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "player_next",
        action = null,
        params = *arrayOf("video_id" to currentVideoId, "next_video" to nextVideoId),
    )

    /**
     * Keys the current video as current_video rather than video_id, unlike NextVideoButtonClick.
     */
    class PrevVideoButtonClick(
        currentVideoId: String?,
        prevVideoId: String?,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "player_prev",
        action = null,
        params = *arrayOf("current_video" to currentVideoId, "prev_video" to prevVideoId),
    )

    /**
     * Carries no video id, only the new and old quality strings under capitalised keys.
     */
    class ChooseVideoQuality(
        newQuality: String?,
        oldQuality: String?,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "player_quality",
        action = null,
        params = *arrayOf("NewQuality" to newQuality, "OldQuality" to oldQuality),
    )

    /**
     * The rewind type becomes the event action, and the seek length is sent as a string under
     * interval; a 15-second seek is passed as "15".
     */
    class TimebarClick(
        videoId: String?,
        seekTimeInSeconds: String,
        rewindType: String,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "player_timeline",
        action = rewindType,
        params = *arrayOf("video_id" to videoId, "interval" to seekTimeInSeconds),
    )

    /**
     * This and the next two end-screen events share the name playvideo_endscreen and the same
     * keys; only the action show, next or cancel distinguishes them.
     */
    class ShownEndScreen(
        currentVideoId: String?,
        nextVideoId: String?,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "playvideo_endscreen",
        action = "show",
        params = *arrayOf("video_id" to currentVideoId, "next_video_id" to nextVideoId),
    )

    class EndScreenNextVideoButtonClick(
        currentVideoId: String?,
        nextVideoId: String?,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "playvideo_endscreen",
        action = "next",
        params = *arrayOf("video_id" to currentVideoId, "next_video_id" to nextVideoId),
    )

    class EndScreenCancelButtonClick(
        currentVideoId: String?,
        nextVideoId: String?,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "playvideo_endscreen",
        action = "cancel",
        params = *arrayOf("video_id" to currentVideoId, "next_video_id" to nextVideoId),
    )

    /**
     * The caller-supplied action is passed straight through as the event action, with only the
     * video id as a parameter.
     */
    class ChooseSubtitle(
        currentVideoId: String?,
        action: String,
    ) : PlayerControlsOldAnalyticsEvents(
        name = "subtitles",
        action = action,
        params = *arrayOf("video_id" to currentVideoId),
    )
}
