package core.common.player.bus.events

/**
 * Asks the second (extra) player to pause, or to resume when shouldPause is false. The root
 * presenter posts it on the app's event bus and the subscription activities handle it (written
 * from its callers).
 */
data class PauseEvent(val shouldPause: Boolean)
