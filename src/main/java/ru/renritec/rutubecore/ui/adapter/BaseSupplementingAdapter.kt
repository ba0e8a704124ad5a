/*
 * Keeps a RecyclerView item list and updates it either by full replacement or by animated per-item
 * removals, insertions and moves. setData picks the path. The three animated passes must run in
 * order: removals, then additions, then moves, each reading the list the previous pass left. Items
 * are matched by equals, so duplicate or equal items are treated as one.
 */
package ru.renritec.rutubecore.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class BaseSupplementingAdapter<T, H : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<H>() {

    /**
     * Swapped for a new list on full replacement; the setter is private so only this class changes
     * it.
     */
    var mItems: MutableList<T> = Collections.synchronizedList(ArrayList())
        private set

    fun getItemAt(position: Int) = mItems.getOrNull(position)

    override fun getItemCount(): Int = mItems.size

    /**
     * Default does nothing, so setData with deepChangeAnalyzing and existing items leaves the list
     * unchanged unless a subclass overrides this.
     */
    open fun deepChangeUpdate(newItems: List<T>){}

    fun setData(list: List<T>, withAnimation: Boolean = true, deepChangeAnalyzing: Boolean = false) {
        // An empty current list or disabled animation replaces everything and refreshes the whole
        // view.
        if (mItems.isEmpty() || !withAnimation) {
            mItems = list.toMutableList()
            notifyDataSetChanged()
        } else if (deepChangeAnalyzing) {
            deepChangeUpdate(list)
        }
        else {
            // Example with [A,B,C] and new [C,A,D]: removal drops B giving [A,C], addition inserts
            // D at 2 giving [A,C,D], moves shift A from 0 to 1 giving [C,A,D].
            applyAndAnimateRemovals(list)
            applyAndAnimateAdditions(list)
            applyAndAnimateMovedItems(list)
        }
    }

    private fun applyAndAnimateRemovals(newItems: List<T>) {
        // Walks backwards so removing an item never shifts the indexes still to be visited.
        for (i in mItems.size - 1 downTo 0) {
            val item = mItems[i]
            if (!newItems.contains(item)) {
                removeItem(i)
            }
        }
    }

    private fun applyAndAnimateAdditions(newItems: List<T>) {
        for (i in 0 until newItems.size) {
            val item = newItems[i]
            if (!mItems.contains(item)) {
                addItem(i, item)
            }
        }
    }

    private fun applyAndAnimateMovedItems(newMessages: List<T>) {
        // Runs from the last target position down, placing items from the end toward the start.
        for (toPosition in newMessages.indices.reversed()) {
            val item = newMessages[toPosition]
            val fromPosition = mItems.indexOf(item)
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition)
            }
        }
    }

    fun addItem(position: Int, item: T){
        log("Adding item $position, $item")
        // A position past the end is clamped so the item is appended instead of throwing.
        val index = if (position > mItems.size) mItems.size else position
        mItems.add(index, item)
        notifyItemInserted(index)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = mItems.removeAt(fromPosition)
        log("move item $fromPosition to $toPosition, $item")
        // The index is clamped after the removal, since the list is then one shorter.
        val index = if (toPosition > mItems.size) mItems.size else toPosition
        mItems.add(index, item)
        notifyItemMoved(fromPosition, index)
    }

    fun removeItem(position: Int): T? {
        // A negative position returns null without touching the list.
        if (position < 0) {
            return null
        }
        val item = mItems.removeAt(position)
        log("Remove item $position, $item")
        notifyItemRemoved(position)
        return item
    }

    fun addItemsToEnd(items: List<T>) {
        val positionStart = mItems.size
        mItems.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    private fun log(str: String) {}
}
