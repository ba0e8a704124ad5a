package ru.renritec.player.analytics.options.based.core.eventsource

import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * Models of session-related events
 * */
sealed class VideoSessionEvent : SourceEvent {
    /**
     * Started watching new video
     * @property isPlayingAgain - true if this video played before
     * */
    data class VideoStarted(val isPlayingAgain: Boolean) : VideoSessionEvent()
    data object VideoWatchSessionStarted : VideoSessionEvent()
    data object VideoWatchSessionEnded : VideoSessionEvent()
    /**
     * A var with a null default, so it can be created empty and filled later. Changing it also
     * changes equals and hashCode.
     */
    data class VideoPlayedAgain(var statList: List<Stat>? = null) : VideoSessionEvent()

    /**
     * Event, after which session variables can be retrieved
     * */
    data class VideoLoaded(
        val statList: List<Stat>?
    ) : VideoSessionEvent()

    /**
     * End of watching one video
     * @property watchedTillEnd - true if video stopped because it ended
     * */
    data class VideoStopped(val watchedTillEnd: Boolean) : VideoSessionEvent()
    /**
     * Both values are in milliseconds.
     */
    data class ProgressChanged(val progressMs: Long, val durationMs: Long) : VideoSessionEvent()
    data class PlayOptionsLoaded(val options: List<Stat>?) : VideoSessionEvent()
}
