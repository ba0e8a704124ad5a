package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit

// Passes on the last level whose threshold fits the sample's position in percent of its duration,
// unless that level is excluded.
class ThrottledSelector(private val upstream: FlowCollector, private val exclusions: PlaybackState) :
    FlowCollector {
    public override suspend fun emit(value: Any?) {
        val sample = value as ProgressSample
        val duration = sample.duration
        var track: KeyState? = null
        // A null or non-positive duration emits nothing and avoids dividing by zero.
        if (duration != null && duration.toLong(DurationUnit.MILLISECONDS) > 0L) {
            // For example, 30 s of 120 s gives 25.
            val percent = (sample.position * 100 / duration).toInt()
            val matches = KeyState.entries.filter { it.threshold <= percent }
            // An excluded last match emits nothing, not an earlier match.
            track = matches.lastOrNull()?.takeIf { it !in exclusions.excluded }
        }
        if (track != null) {
            upstream.emit(track)
        }
    }
}
