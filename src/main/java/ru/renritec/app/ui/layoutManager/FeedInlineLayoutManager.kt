package ru.renritec.app.ui.layoutManager

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.FocusFixedLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


/**
 * Layout Manager для инлайнов ленты, удерживающий элементы по центру.
 */
internal class FeedInlineLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    FocusFixedLinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Прокручивает список так, чтобы центр дочернего элемента совпал с центром списка.
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        val childCenter = child.left + child.width / 2
        val recyclerCenter = parent.width / 2
        // Offset is negative when the child's center is left of the list's center. Example: left
        // 100, width 200 gives center 200; parent width 600 gives 300; offset is -100.
        val offset = childCenter - recyclerCenter
        parent.smoothScrollBy(offset, 0)
        return true
    }

    /**
     * Прокручивает к позиции со смещением, выравнивающим элемент по центру
     * (ширина берётся по первому дочернему элементу).
     */
    override fun scrollToPosition(position: Int) {
        // Returns without scrolling when getChildAt(0) gives null.
        val logoView = getChildAt(0) ?: return
        val parentSize = width
        val offset = parentSize / 2 - logoView.width / 2 - paddingLeft
        scrollToPositionWithOffset(position, offset)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, sizes: IntArray) {
        val lastView = getChildAt(childCount - 1)
        // With no view, every entry of sizes becomes 0.
        val lastViewSize = lastView?.width ?: 0
        sizes.fill(lastViewSize, 0, sizes.size)
    }
}
