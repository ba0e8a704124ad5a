/*
 * Forwards only PlayOptions.Video values to the delegate and drops everything else.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

class VideoOptionsFetcher(val delegate: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        if (value is PlayOptions.Video) {
            delegate.emit(value)
        }
    }
}
