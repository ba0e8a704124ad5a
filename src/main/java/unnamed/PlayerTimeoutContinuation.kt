/*
 * Collects the player's playback state, throttled to 1000 ms, into a near-end check, then reads
 * the repeat mode only while loading.
 */
package unnamed

suspend inline fun playerTimeoutContinuation(owner: PlayerTimeoutHolder, player: PlayerHandle) {
    FlowCollecting.collectWith(ContextMenuColors.throttle((player as PlaylistForwardingPlayer).playbackState, 1000L), PlaybackNearEndCheck(null, owner, player))
    val loadingPlayer = player.takeIf { player.isLoading }
    loadingPlayer?.getRepeatMode()
}
