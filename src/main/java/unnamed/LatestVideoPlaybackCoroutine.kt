/*
 * Waits for the first player state, clears the background key, then picks how to resume: restart
 * after a player error, act on the playback state, or open the latest video when the player holds
 * no items.
 */
package unnamed

import ru.renritec.app.MainActivity

suspend fun LatestVideoPlaybackCoroutine(activity: MainActivity, latestVideoId: String?) {
    val store = activity.viewModel.playerFlow
    val emitter = TaggedFlow(store, 4.toByte())
    val state = ComposeHelper.awaitFirst(emitter) as PlayerState
    // Removed before any playback change, so the key is cleared even on the paths that return
    // early.
    activity.viewModel.remove("APP_IN_BACKGROUND_KEY")
    val player = state.player
    // On an error the player is stopped and re-prepared before deciding whether to play.
    if (player.playerError() != null) {
        state.stop()
        state.prepare()
        if (!player.shouldResume()) {
            val plugin = MiscHelpers.getPlaybackPlugin(state)
            val status = plugin?.value as LiveStatus?
            if (plugin == null || status == null || status.shouldPause()) {
                state.pause()
                HeadersUtils.findControls(state)?.let { it.actionsC.send(Unit) }
                return
            }
        }
        state.play()
    } else if (player.itemCount() > 0) {
        // Only states 1 and 3 are handled; any other state leaves playback as it is.
        when (player.playbackState()) {
            1 -> {
                state.prepare()
                if (!player.shouldResume()) {
                    val plugin = MiscHelpers.getPlaybackPlugin(state)
                    val status = plugin?.value as LiveStatus?
                    if (plugin != null && status != null) {
                        if (status.shouldPause()) {
                            state.pause()
                            HeadersUtils.findControls(state)?.let { it.actionsC.send(Unit) }
                        }
                    }
                } else {
                    state.play()
                }
            }
            3 -> {
                state.stop()
                state.play()
            }
        }
    } else if (!latestVideoId.isNullOrEmpty()) {
        val navigator = activity.navigator
        val videos = ArrayUtils.asList(
            RtVideo(
                latestVideoId,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                134217726
            )
        )
        navigator.openVideos(videos, ShowVideoArgs(null, null, 6), null)
    }
}
