/*
 * Chooses a random-jitter source when useSyntheticRms is set, otherwise rmsProvider sampled with a
 * 150L period, and collects it into a listener built over spikes and this scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.spikesContinuation(
    useSyntheticRms: Boolean,
    rmsProvider: Flow<*>,
    spikes: List<Spike>
) {
    val source = if (useSyntheticRms) {
        DelegatingHolder(RandomJitterLoop(2, null))
    } else {
        ContextMenuColors.sampleEvery(rmsProvider, 150L)
    }
    source.collect(ListenerAdapter(spikes, this, 5))
}
