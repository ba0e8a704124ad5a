/*
 * A grid layout manager built with no context, whose measuring step is replaced by an empty
 * override that neither measures children nor calls the default.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class FeedLayoutManager : GridLayoutManager(null, 0) {
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Намеренно ничего не измеряем
    }
}
