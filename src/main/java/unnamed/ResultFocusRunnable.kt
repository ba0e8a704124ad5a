package unnamed

import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment
import ru.renritec.app.ui.view.feed.FeedInlineView

/**
 * Posted by the TV search results screen's focusFirstResult: the first visible results feed takes
 * focus once the queued layout work has run; with no visible feed focus stays where it is.
 */
class ResultFocusRunnable(
    private val fragment: TvSearchResultsFragment,
    private val feedView: FeedInlineView?,
    private val keyboardHidden: Boolean,
) : Runnable {

    override fun run() {
        if (fragment.view != null) {
            feedView?.requestFocus()
        }
    }
}
