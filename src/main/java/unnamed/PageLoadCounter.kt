/*
 * Increments the tracker's page load count only for the unthrottled increment action and ignores
 * every other action.
 */
package unnamed

class PageLoadCounter(
    private val tracker: PageLoadTracker,
) {
    suspend operator fun invoke(action: PageLoadAction) {
        when (action) {
            PageLoadAction.INCREMENT_PAGE_LOAD_WITHOUT_THROTTLE -> {
                tracker.pageLoadCount++
            }
            else -> Unit
        }
    }
}
