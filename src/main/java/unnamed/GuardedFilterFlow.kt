/*
 * Passes a filter state upstream only when it is enabled and has a non-null query. Other states
 * are dropped.
 */
package unnamed

class GuardedFilterFlow(
    val upstream: FlowCollector2<FilterState>,
    playerAdsTracker: PlayerAdsTracker,
) : FlowCollector2<FilterState> {

    override suspend fun emit(value: FilterState) {
        if (!value.isDisabled && value.query != null) {
            upstream.emit(value)
        }
    }
}
