/*
 * Diffs feed lists that hold inline, notification and subscribable items. Identity is decided by
 * uniqueId(). Content equality is checked through an ordered chain: inline items by their inner
 * lists, notification items by response, then any item's own DiffUtilPayloadProvider comparison,
 * then subscription author and subscriber count. getChangePayload hands DiffUtil a Unit payload
 * for items of the same author, so the adapter can rebind them partially.
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.manager.subscriptions.getSubscribersCount
import ru.renritec.rutubecore.manager.subscriptions.getSubscriptionAuthorId
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem

class InlineCellsDataDiffCallback(
    old: List<FeedItem>,
    new: List<FeedItem>
) : BaseDiffCallback(old, new) {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Out-of-range positions yield false instead of throwing.
        val oldItem = oldList.getOrNull(index = oldItemPosition) ?: return false
        val newItem = newList.getOrNull(index = newItemPosition) ?: return false

        return oldItem.uniqueId() == newItem.uniqueId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getOrNull(index = oldItemPosition) ?: return false
        val newItem = newList.getOrNull(index = newItemPosition) ?: return false

        if (oldItem is InlineFeedItem && newItem is InlineFeedItem) {
            // Equal sizes plus containsAll ignore order, so inner lists [a, b] and [b, a] count as
            // the same content.
            return oldItem.innerFeedItems.size == newItem.innerFeedItems.size
                    && oldItem.innerFeedItems.containsAll(newItem.innerFeedItems)
        }

        if (oldItem is NotificationsFeedItem && newItem is NotificationsFeedItem) {
            return oldItem.response == newItem.response
        }

        // The old item's own comparison takes priority; the new item's is used only when the old
        // one does not implement the interface.
        if (oldItem is DiffUtilPayloadProvider)
            return oldItem.areContentsTheSame(objectEquals = newItem)
        else if (newItem is DiffUtilPayloadProvider)
            return newItem.areContentsTheSame(objectEquals = oldItem)

        // For items with the same subscription author, contents match when their subscriber counts
        // are equal.
        if (newItem.getSubscriptionAuthorId() != oldItem.getSubscriptionAuthorId()) {
            return true
        } else {
            return newItem.getSubscribersCount() == oldItem.getSubscribersCount()
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList.getOrNull(index = oldItemPosition) ?: return null
        val newItem = newList.getOrNull(index = newItemPosition) ?: return null

        // A non-null Unit payload makes DiffUtil report a change with a payload, so the adapter
        // receives a non-empty payload list. Otherwise the default null payload is returned, which
        // means a full rebind.
        if (newItem.getSubscriptionAuthorId() == oldItem.getSubscriptionAuthorId()) {
            return Unit
        }

        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
