/*
 * Passes to the delegate only values that are PlayOptions.Video, silently dropping every other
 * emitted value.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

class VideoOptionsFilter(
    private val delegate: FlowCollector2,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        when (value) {
            is PlayOptions.Video -> delegate.emit(value)
            else -> Unit
        }
    }
}
