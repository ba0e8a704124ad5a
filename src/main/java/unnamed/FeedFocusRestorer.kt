package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the focus back on the search results feed the user last clicked in (written from its
 * caller, the TV results screen's onResume, which posts it for its header, paged or results feed
 * with the clicked position): the feed scrolls to that position and takes the focus, as the TV
 * start screen restores its feed selection. A null position only focuses the feed. Failures are
 * ignored, since the view may be gone by the time the posted task runs.
 */
class FeedFocusRestorer(
    fragment: Fragment,
    private val feed: View,
    private val position: Int?,
    host: Any,
    feedId: Int,
) : Runnable {

    override fun run() {
        try {
            if (position != null) {
                (feed as? RecyclerView)?.scrollToPosition(position)
            }
            feed.requestFocus()
        } catch (e: Exception) {
            // ignore.
        }
    }
}
