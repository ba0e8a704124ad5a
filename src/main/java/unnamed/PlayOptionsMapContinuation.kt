/*
 * Converts optional segments into a persistent list of Source items, which is empty when segments
 * is null. Start seconds become milliseconds, so 90 gives an originPosition of 90000.
 */
package unnamed

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import ru.renritec.player.playoptionsprovider.PlayOptions

private fun PlaybackSegmentViewModel.mapSegments(
    config: ConfigHolder?,
    segments: List<PlayOptions.Video.Segment>?,
): PersistentList<Source> = segments.orEmpty().mapIndexed { index, segment ->
    Source(
        name = segment.name,
        imageUrl = segmentFlow.state.value.format(segment.fromPositionSec, ImageSize.M).orEmpty(),
        time = dispatcher.format(segment.fromPositionSec * 1000L),
        originPosition = segment.fromPositionSec * 1000L,
        index = index
    )
}.toPersistentList()
