/*
 * Suspending task that calls refresh on the owning presenter.
 */
package unnamed

class JobRunContinuation(private val owner: ShowcaseFeedPresenter) {
    suspend operator fun invoke() {
        owner.refresh()
    }
}
