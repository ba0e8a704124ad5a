/*
 * Ignores its string argument and reloads the presenter's feed.
 */
package unnamed

class ResetSuspendAction(
    private val presenter: ShowcaseFeedPresenter
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") value: String) {
        presenter.loadFeed()
    }
}
