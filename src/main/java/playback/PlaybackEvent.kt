package playback

/** An event the player's screens dispatch to the [PlaybackController]. */
interface PlaybackEvent

/** The user closes the player (the shorts player fragment dispatches it on back). */
object ClosePlayerEvent : PlaybackEvent
