/*
 * Pairs the video options with a delay converted from seconds to milliseconds.
 */
package unnamed

import java.util.concurrent.TimeUnit
import ru.renritec.player.playoptionsprovider.PlayOptions

class VideoDelayMapper : suspend (PlayOptions.Video, Long) -> Pair<PlayOptions.Video, Long> {

    override suspend fun invoke(video: PlayOptions.Video, seconds: Long): Pair<PlayOptions.Video, Long> {
        // For example, 5 seconds becomes 5000; a value that would overflow saturates at
        // Long.MAX_VALUE.
        val delayMs = TimeUnit.SECONDS.toMillis(seconds)
        return Pair(video, delayMs)
    }

}
