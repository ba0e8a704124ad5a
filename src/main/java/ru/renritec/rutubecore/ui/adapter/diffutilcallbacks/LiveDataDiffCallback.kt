/*
 * Diffs live-stream feed items. Default items are matched by uniqueId() and compared by the start
 * of their first schedule entry. Schedule items are matched by uniqueId and compared by progress
 * percentage. When the content differs, getChangePayload packs the changed value into a Bundle
 * under "KEY_DIFF", as the schedule serialized to JSON with the injected Gson or as the percentage
 * text, so the adapter can update only that part.
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

import android.os.Bundle

import com.google.gson.Gson

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem

class LiveDataDiffCallback(
    old: List<FeedItem>,
    new: List<FeedItem>,
    private val gson: Gson
) : BaseDiffCallback(old, new) {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Direct indexing, so an out-of-range position throws IndexOutOfBoundsException.
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        if (oldItem is DefaultFeedItem && newItem is DefaultFeedItem) {
            return oldItem.uniqueId() == newItem.uniqueId()
        }

        if (oldItem is LiveScheduleFeedItem && newItem is LiveScheduleFeedItem) {
            return oldItem.uniqueId == newItem.uniqueId
        }

        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        if (oldItem is DefaultFeedItem && newItem is DefaultFeedItem) {
            // A missing schedule on either side forces a content change. getChangePayload then
            // adds no entry, which gives a full rebind.
            if ((oldItem.resource.schedule == null) || (newItem.resource.schedule == null)) {
                return false
            }
            // Only the first entry's start is compared; two empty schedules give null == null and
            // count as unchanged.
            return oldItem.resource.schedule?.getOrNull(0)?.start ==
                    newItem.resource.schedule?.getOrNull(0)?.start
        }

        if (oldItem is LiveScheduleFeedItem && newItem is LiveScheduleFeedItem) {
            return oldItem.percentage == newItem.percentage
        }

        return true
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Collects at most one entry, since both branches write the same key.
        val diffBundle = Bundle()

        if (oldItem is DefaultFeedItem && newItem is DefaultFeedItem) {
            if ((oldItem.resource.schedule != null) && (newItem.resource.schedule != null)) {
                val oldTime = oldItem.resource.schedule?.getOrNull(0)?.start
                val newTime = newItem.resource.schedule?.getOrNull(0)?.start
                if (oldTime != newTime) {
                    newItem.resource.schedule?.let {
                        // The whole new schedule list is serialized to JSON, not only the changed
                        // start time.
                        diffBundle.putString("KEY_DIFF", gson.toJson(it))
                    }
                }
            }
        }

        if (oldItem is LiveScheduleFeedItem && newItem is LiveScheduleFeedItem) {
            if (oldItem.percentage != newItem.percentage) {
                // A null new percentage is stored as the text "null".
                diffBundle.putString("KEY_DIFF", newItem.percentage?.toString() ?: "null")
            }
        }

        // An empty bundle becomes a null payload, which DiffUtil treats as a full rebind of the
        // item.
        return if (diffBundle.size() == 0) null else diffBundle
    }
}
