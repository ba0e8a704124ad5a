/*
 * Adds horizontal offsets around season items. Each item gets half the gap on each inner side, so
 * neighbours end up one full gap apart. The last item also gets extra trailing space.
 */
package ru.renritec.app.ui.view.player.serialcontent.seasons

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SeasonsRecyclerViewDecoration(
    private val betweenSpacing: Int,
    private val lastSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no holder counts as position 0 and gets first-item offsets.
        val bindingAdapterPosition = parent.findContainingViewHolder(view)?.bindingAdapterPosition ?: 0
        val lastItemPosition = (parent.adapter?.itemCount ?: 0) - 1

        // With a single item, position 0 is also the last one, but this branch wins, so no
        // trailing lastSpacing is added. With betweenSpacing 8, the first item gets right 4, a
        // middle item left 4 and right 4, and the last item left 4 and right lastSpacing.
        if (bindingAdapterPosition == 0) {
            // first item
            outRect.set(0, 0, betweenSpacing / 2, 0)
        } else if (bindingAdapterPosition == lastItemPosition) {
            // last item
            outRect.set(betweenSpacing / 2, 0, lastSpacing, 0)
        } else {
            outRect.set(betweenSpacing / 2, 0, betweenSpacing / 2, 0)
        }
    }
}
