package unnamed

/**
 * Emits the event into the tracker's event flow.
 */
class EventDispatchCoroutine(
    private val tracker: PlayerAdsTracker,
    private val event: AnalyticsEvent8,
) {
    /**
     * Runs in the caller's coroutine and suspends for as long as emit does.
     */
    suspend operator fun invoke() {
        tracker.eventFlow.emit(event)
    }
}
