/*
 * Reports whether the presenter's path matches the future-playlist pattern.
 */
package unnamed

class FuturePlaylistContinuation(
    private val presenter: ShowcaseFeedPresenter,
) {
    fun invokeSuspend(): Boolean {
        return TextChecks.matches(presenter.path, "playlist/future", false)
    }
}
