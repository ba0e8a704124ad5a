/*
 * Converts player segment lists into timebar Segment lists and forwards them to the delegate
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.ui.timebar.common.api.Segment

class SegmentMapper(
    private val delegate: FlowCollector<List<Segment>>,
) : FlowCollector<List<PlayOptions.Video.Segment>?> {

    /**
     * A null list is emitted as an empty list; each segment keeps its start second and name.
     */
    override suspend fun emit(value: List<PlayOptions.Video.Segment>?) = delegate.emit(
        value.orEmpty()
            .map { segment ->
                Segment(segment.fromPositionSec, segment.name)
            }
    )
}
