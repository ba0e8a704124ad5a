/*
 * Hands the stored items to tracker.track in a single call.
 */
package unnamed

internal class TrackerSubmitCoroutine(
    private val tracker: ListTracker,
    private val items: j76<TrackItem>,
) {
    suspend operator fun invoke() {
        tracker.track(items)
    }
}
