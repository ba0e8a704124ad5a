/*
 * Loads skip markers for a non-live video. On success it records the first title-skip start,
 * notifies the handlers and starts watching timeline changes. Non-video options, live streams,
 * failed loads and empty marker lists end the function without changing anything.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.playoptionsprovider.PlayOptions

suspend fun skipTitlesLoadCoroutine(mediaItem: PlayerMediaItem, playback: PlaybackPlugin) {
    val videoOptions = PlayOptionsUtils.getPlayOptions(mediaItem) as? PlayOptions.Video ?: return

    if (PlayOptionsUtils.isLiveStream(videoOptions)) {
        return
    }

    val response = playback.skipRepository.loadSkipIntro(
        videoOptions.author.id,
        videoOptions.videoId
    )

    response.onSuccess { skipData ->
        if (skipData.isEmpty()) {
            return
        }

        val skipTitles = skipData.filter { it.type == SkipType.SKIP_TITLES }

        // Takes the first SKIP_TITLES start position that exists, as a Long, or null if there is
        // none.
        playback.firstSkipTime = skipTitles
            .mapNotNull { it.metadata?.range?.startPositionMs?.toLong() }
            .firstOrNull()

        playback.handlers.forEach { it.onSkipTitles(skipData, videoOptions) }

        // Distinct timeline data goes through delayed(400) and is handled on Dispatchers.Default,
        // and the resulting job is kept on the playback.
        playback.job = playback.state()
            .events
            .map { it.timelineData }
            .distinctUntilChanged()
            .delayed(400)
            .onEach { playback.onTimelineChanged(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(playback.scope)
    }
}
