/*
 * Maps each emitted list of play-option video segments to timebar Segments holding the start
 * second and name, then passes them on as a persistent list. A null emission becomes an empty
 * list, and an element of another type throws ClassCastException.
 */
package unnamed

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.ui.timebar.common.api.Segment

class ListSegmentMapper(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val buildersMap = (value as List<*>?) ?: emptyList<Any?>()

        val newMap = buildersMap.map { segment ->
            segment as PlayOptions.Video.Segment

            Segment(
                segment.fromPositionSec,
                segment.name,
            )
        }.toPersistentList()

        upstream.emit(newMap)
    }
}
