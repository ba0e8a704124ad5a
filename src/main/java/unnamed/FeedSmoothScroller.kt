package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the feed grid smoothly to its target position (written from FeedGridView's scroll-up),
 * putting the target row at the top.
 */
class FeedSmoothScroller(context: Context, private val grid: RecyclerView) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
