/*
 * Publishes the video's segment list to the playback holder only when it has more than one
 * segment; an empty or single-segment list clears the holder to null.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

class SegmentsStateUpdater(
    private val playOptions: PlayOptions,
    private val playback: PlaybackController,
) {

    suspend fun update() {
        val segments = (playOptions as PlayOptions.Video).getSegments().items()

        var currentState: List<Any?>? = null
        if (segments.size > 1) {
            currentState = segments
        }

        val stateFlow = playback.segmentsHolder.segments
        // Compare-and-set loop retries until the write lands, so a concurrent update cannot be
        // lost between read and write.
        do {
            val currentValue = stateFlow.value
        } while (!stateFlow.compareAndSet(currentValue, currentState))
    }
}
