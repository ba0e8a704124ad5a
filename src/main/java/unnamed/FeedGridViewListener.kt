package unnamed

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.ui.view.feed.FeedGridView

/**
 * FeedGridView's own scroll listener (written from the grid's calls: it adds this listener and
 * keeps the analytics and end-of-scroll listeners its screen sets). When a scroll settles, each
 * laid-out cell is handed to the analytics listener with its adapter position, and the
 * end-of-scroll listener runs once the grid cannot scroll further down.
 */
class FeedGridViewListener(private val grid: FeedGridView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        grid.analyticsListener?.let { listener ->
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val position = recyclerView.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) {
                    listener(position, child)
                }
            }
        }
        if (!recyclerView.canScrollVertically(1)) {
            grid.onEndScrollListener?.invoke()
        }
    }
}
