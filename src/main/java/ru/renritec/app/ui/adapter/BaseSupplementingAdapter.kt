/*
 * Generic RecyclerView adapter base that keeps its items in a list and pairs each list change with
 * the matching fine-grained notify call so rows animate. setData either replaces the list outright
 * or brings it in line with the new one in three passes (removals, then additions, then moves),
 * matching items through equals of T.
 */
package ru.renritec.app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Collections

abstract class BaseSupplementingAdapter<T, H : RecyclerView.ViewHolder> : RecyclerView.Adapter<H>() {
    /**
     * Starts as a synchronized list; setData on an empty list or without animation swaps in a
     * plain ArrayList copy of the given data.
     */
    var mItems: MutableList<T> = Collections.synchronizedList(arrayListOf())
        protected set

    private fun log(msg: String) {
    }

    /**
     *  Checks if given item already added to the list
     */
    fun indexOf(item: T):Int{
        return mItems.indexOf(item);
    }

    fun addItem(position: Int, item: T) {
        log("Adding item $position, $item")

        // Positions past the end are clamped so the item is appended, e.g. position 7 on a 3-item
        // list inserts at 3.
        var nonNullPositions = if (position > mItems.size) mItems.size else position

        mItems.add(nonNullPositions, item)
        notifyItemInserted(nonNullPositions)
    }

    fun removeItem(position: Int): T? {
        // Negative positions return null without notifying; positions at or past the end throw
        // from removeAt.
        if (position < 0) {
            return null;
        }

        val removed = mItems.removeAt(position)

        log("Remove item $position, $removed")

        notifyItemRemoved(position)
        return removed
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = mItems.removeAt(fromPosition)

        log("move item $fromPosition to $toPosition, $item")
        // Clamped against the size after the removal, since the list is one item shorter at this
        // point.
        var toNonNullPosition = if (toPosition > mItems.size) mItems.size else toPosition

        mItems.add(toNonNullPosition, item)
        notifyItemMoved(fromPosition, toNonNullPosition)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun getItemAt(position: Int): T? {
        return mItems.getOrNull(position);
    }

    fun addItemsToEnd(items: List<T>) {
        val originalSize = mItems.size
        items.toCollection(mItems)
        // The inserted range starts at the old size, i.e. the first of the appended rows.
        notifyItemRangeInserted(originalSize, items.size)
    }

    fun setData(list: List<T>, withAnimation: Boolean = true) {
        if (mItems.isEmpty() || !withAnimation) {
            mItems = ArrayList(list);
            notifyDataSetChanged();
        } else {

            applyAndAnimateRemovals(list);
            applyAndAnimateAdditions(list);
            applyAndAnimateMovedItems(list);
        }
    }

    fun setItemData(index: Int, item: T) {
        mItems[index] = item;
        notifyItemChanged(index);
    }

    private fun applyAndAnimateRemovals(newItems: List<T>) {
        // Walks backwards so removing index i leaves the indexes still to be visited unchanged.
        for (i in (mItems.size - 1) downTo 0) {
            val item = mItems[i]
            if (!newItems.contains(item)) {
                removeItem(i);
            }
        }
    }

    private fun applyAndAnimateAdditions(newItems: List<T>) {
        for (i in 0..(newItems.size - 1)) {
            val item = newItems[i];
            if (!mItems.contains(item)) {
                // Inserts at the item's index in the new list, which addItem clamps to the end if
                // the current list is still shorter.
                addItem(i, item);
            }
        }
    }

    private fun applyAndAnimateMovedItems(newMessages: List<T>) {
        // Example: current [A, C] after removals and new [C, A]: toPosition 1 finds A at 0 and
        // moves it there, giving [C, A]; toPosition 0 then finds C already at 0 and does nothing.
        for (toPosition in (newMessages.size - 1) downTo 0) {
            val item = newMessages[toPosition];
            val fromPosition = mItems.indexOf(item);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }
}
