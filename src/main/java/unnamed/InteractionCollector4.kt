/*
 * Collects the provider's source into the shared interactions list through an
 * InteractionsCollector built with kind 2.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

class InteractionCollector4(
    private val interactionSource: SourceProvider,
    private val interactions: SnapshotStateList<Event2>,
) {

    suspend operator fun invoke() {
        interactionSource.source.collect(InteractionsCollector(interactions, kind = 2))
    }
}
