package unnamed

import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.ui.view.feed.FeedGridView

/**
 * Posted by FeedGridView after it scrolls a nested row to the grid's last position: focuses the
 * row's cell at that position, or the row itself when no layout manager or laid-out cell is there.
 */
class RowFocusTask(private val row: RecyclerView, private val grid: FeedGridView) : Runnable {
    override fun run() {
        val cell = row.layoutManager?.findViewByPosition(grid.lastPosition)
        if (cell != null) {
            cell.requestFocus()
        } else {
            row.requestFocus()
        }
    }
}
