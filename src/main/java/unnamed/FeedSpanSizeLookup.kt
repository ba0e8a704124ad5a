package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import ru.renritec.app.network.style.LayoutRule
import ru.renritec.app.ui.view.feed.FeedGridView

/**
 * The span sizes of FeedGridView's grid (written from the grid's calls: it sets this lookup on its
 * layout manager and clears its spanCache whenever positions can move). A full-width rule, the
 * footer row past the items and any cell while the grid is not yet measured take the whole row;
 * other cells take as many columns as their rule's width (with its minimal space) covers, at least
 * one. Sizes of a measured grid are cached by position in the grid's spanCache.
 */
class FeedSpanSizeLookup(private val grid: FeedGridView) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val spanCount = (grid.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val cached = grid.spanCache.get(position, 0)
        if (cached > 0) return cached
        val rule = grid.items.getOrNull(position)?.cellStyle?.layoutRule ?: return spanCount
        if (rule.type == LayoutRule.TYPE.FULL || rule.widthDp <= 0) return spanCount
        val density = grid.resources.displayMetrics.density
        val gridWidthDp = (grid.width - grid.paddingLeft - grid.paddingRight) / density
        if (gridWidthDp <= 0f) return spanCount
        val columnDp = gridWidthDp / spanCount
        val size = Math.round((rule.widthDp + rule.minSpaceDp) / columnDp).coerceIn(1, spanCount)
        grid.spanCache.put(position, size)
        return size
    }
}
