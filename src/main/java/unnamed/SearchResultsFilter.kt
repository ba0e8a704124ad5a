/*
 * Builds search results from the event list by chaining ab2 and woc helpers around two cs steps.
 * Both steps share the searcher, query and filter and differ only in byte 0 or 1.
 */
package unnamed

class SearchResultsFilter(
    private val allEvents: EventSearcher,
    private val events: List<EventEntry>,
    private val filter: EventFilter,
    private val searchQuery: String
) {
    operator fun invoke() = ab2.s1(
        woc.T0(
            woc.Q0(
                kx4(ab2.w0(events), true, cs(allEvents, searchQuery, filter, 0.toByte())),
                cs(allEvents, searchQuery, filter, 1.toByte())
            )
        ),
        r23(9.toByte())
    ).let {
        // With useSecondaryOrder set, a further ab2.s1 pass with r23(10) runs on the r23(9)
        // result; otherwise that result is returned unchanged.
        if (filter.useSecondaryOrder) {
            ab2.s1(it, r23(10.toByte()))
        } else {
            it
        }
    }
}
