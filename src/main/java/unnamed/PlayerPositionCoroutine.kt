/*
 * Returns the player engine's current playback position as a Long.
 */
package unnamed

public suspend fun PlayerPositionCoroutine(
    player: PlayerState
): Long {
    return player.playerEngine.currentPosition
}
