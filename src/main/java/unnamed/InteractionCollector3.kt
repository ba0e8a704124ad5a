/*
 * Collects interactionSource.b() into qi1(interactions, 1), suspending until that flow ends or the
 * caller is cancelled.
 */
package unnamed

class InteractionCollector3(
    private val interactionSource: oe6,
    private val interactions: androidx.compose.runtime.snapshots.SnapshotStateList<ne6>
) {
    suspend operator fun invoke() {
        interactionSource.b().collect(qi1(interactions, 1))
    }
}
