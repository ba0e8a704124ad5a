/*
 * Reports whether 5000 ms or less of playback remain, after casting the player to
 * PlaylistForwardingPlayer.
 */
package unnamed

public suspend fun FilterState.isNearEnd(
    owner: PlayerProgressTracker,
    player: PlaybackPlayer
): Boolean {
    val targetPlayer = player as PlaylistForwardingPlayer
    val timeToEnd = targetPlayer.durationMs() - targetPlayer.positionMs()
    return timeToEnd <= 5000L
}
