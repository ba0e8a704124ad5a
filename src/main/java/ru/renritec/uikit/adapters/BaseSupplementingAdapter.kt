/*
 * Keeps a RecyclerView adapter's items in a synchronized list and turns each edit into a matching
 * fine-grained notify call. setData either replaces everything with one full refresh or, when
 * items already exist and animation is requested, moves the old list toward the new one. By
 * default it does this in three passes (removals, then additions, then moves) built on removeItem,
 * addItem and moveItem, or hands the work to deepChangeUpdate. Items are matched with equals
 * through contains and indexOf.
 */
package ru.renritec.uikit.adapters

import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Collections

abstract class BaseSupplementingAdapter<T, H : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<H>() {

    private val itemList: MutableList<T> = Collections.synchronizedList(ArrayList())

    /**
     * Returns the backing list itself as a read-only view, so it reflects later edits.
     */
    val mItems: List<T>
        get() = itemList


    fun setData(
        list: List<T>,
        withAnimation: Boolean = true,
        deepChangeAnalyzing: Boolean = false
    ) {
        if (itemList.isNotEmpty() && withAnimation) {
            if (deepChangeAnalyzing) {
                deepChangeUpdate(list)
            } else {
                applyAndAnimateRemovals(list)
                applyAndAnimateAdditions(list)
                applyAndAnimateMovedItems(list)
            }
        } else {
            itemList.clear()
            itemList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Does nothing unless overridden, so deep analysis on this base class leaves the items
     * unchanged.
     */
    open fun deepChangeUpdate(newItems: List<T>) = Unit

    fun removeItem(position: Int): T? {
        if (position < 0) {
            return null
        }
        // Only negative positions are filtered; a position at or past the size makes removeAt
        // throw.
        val item = itemList.removeAt(position)
        notifyItemRemoved(position)
        return item
    }

    fun addItem(position: Int, item: T) {
        val actualPosition = if (position > itemList.size) {
            itemList.size
        } else {
            position
        }
        itemList.add(actualPosition, item)
        notifyItemInserted(actualPosition)
    }

    fun addItemsToEnd(items: List<T>) {
        val positionStart = itemList.size
        itemList.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = itemList.removeAt(fromPosition)
        val actualToPosition = if (toPosition > itemList.size) {
            itemList.size
        } else {
            toPosition
        }
        itemList.add(actualToPosition, item)
        notifyItemMoved(fromPosition, actualToPosition)
    }

    private fun applyAndAnimateRemovals(newItems: List<T>) {
        // Walks backwards so that removing index i doesn't shift the indices still to be visited.
        for (i in itemList.size - 1 downTo 0) {
            val item: T = itemList[i]
            if (!newItems.contains(item)) {
                removeItem(i)
            }
        }
    }

    private fun applyAndAnimateAdditions(newItems: List<T>) {
        // Example: with old [A, C] and new [A, B, C], B is missing, so it is inserted at 1, giving
        // [A, B, C]; addItem clamps indices past the current size.
        for (i in 0 until newItems.size) {
            val item: T = newItems[i]
            if (!itemList.contains(item)) {
                addItem(i, item)
            }
        }
    }

    private fun applyAndAnimateMovedItems(newMessages: List<T>) {
        for (toPosition in newMessages.indices.reversed()) {
            val message: T = newMessages[toPosition]
            val fromPosition = itemList.indexOf(message)
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition)
            }
        }
    }

    fun indexOf(item: T): Int {
        return itemList.indexOf(item)
    }

    fun getItemAt(position: Int) = itemList.getOrNull(position)

    override fun getItemCount() = itemList.size

}
