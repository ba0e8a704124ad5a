/*
 * Compares two feed item lists so DiffUtil can turn the differences into RecyclerView change
 * events. DefaultFeedItem pairs are matched by uniqueId() and compared by the start of their first
 * schedule entry. LiveVideoFeedItem pairs are matched by uniqueId and compared by currentTitle.
 * When contents differ, getChangePayload puts the new schedule or title into a Bundle under
 * KEY_DIFF, and FeedUpdatableAdapter reads it there for a partial rebind.
 */
package ru.renritec.app.ui.adapter.diffutilcallbacks

import android.os.Bundle

import com.google.gson.Gson

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveVideoFeedItem

class LiveDataDiffCallback(old: List<FeedItem>, new: List<FeedItem>) : BaseDiffCallback(old, new) {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        when {
            oldItem is DefaultFeedItem && newItem is DefaultFeedItem -> {
                return oldItem.uniqueId() == newItem.uniqueId()
            }
            oldItem is LiveVideoFeedItem && newItem is LiveVideoFeedItem -> {
                return oldItem.uniqueId == newItem.uniqueId
            }
        }
        // Any other pairing, including a DefaultFeedItem against a LiveVideoFeedItem, counts as
        // the same item and then goes on to areContentsTheSame.
        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        when {
            oldItem is DefaultFeedItem && newItem is DefaultFeedItem -> {
                // A null schedule on either side always counts as changed. When both schedules
                // exist, only the first entry's start is compared, so two empty lists give null ==
                // null and count as unchanged. Starts A and B count as changed and get a payload.
                if (oldItem.resource.schedule != null && newItem.resource.schedule != null) {
                    return oldItem.resource.schedule?.getOrNull(0)?.start == newItem.resource.schedule?.getOrNull(0)?.start
                } else {
                    return false
                }
            }
            oldItem is LiveVideoFeedItem && newItem is LiveVideoFeedItem -> {
                return oldItem.currentTitle == newItem.currentTitle
            }
        }
        // Other pairings are never reported as changed.
        return true
    }

    /**
     * DiffUtil calls this only for pairs that are the same item with different contents. The
     * schedule payload is the whole new schedule list serialized to JSON, not just the first
     * start. The title payload is the raw string.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val diffBundle = Bundle()
        if (oldItem is DefaultFeedItem && newItem is DefaultFeedItem){
            if (oldItem.resource.schedule != null && newItem.resource.schedule != null) {
                val oldSched = oldItem.resource.schedule?.getOrNull(0)?.start
                val newSchedItem = newItem.resource.schedule?.getOrNull(0)?.start

                if (oldSched != newSchedItem) {
                    newItem.resource.schedule?.let { diffBundle.putString(KEY_DIFF, Gson().toJson(it)) }
                }
            }
        }
        if (oldItem is LiveVideoFeedItem && newItem is LiveVideoFeedItem){
            // A title that changes to or from null adds no payload, so that change falls back to a
            // full rebind.
            if (oldItem.currentTitle != null && newItem.currentTitle != null
                && oldItem.currentTitle != newItem.currentTitle){

                diffBundle.putString(KEY_DIFF, newItem.currentTitle)
            }
        }

        // Returning null rather than an empty Bundle makes RecyclerView do a full bind instead of
        // a payload bind.
        return if (diffBundle.size() == 0) null else diffBundle
    }
}
