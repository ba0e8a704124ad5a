/*
 * Supplies a new InlineCellsDataDiffCallback for each pair of lists; its return type narrows the
 * interface's to BaseDiffCallback.
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

import ru.renritec.rutubecore.model.feeditems.FeedItem

class InlineCellsDataDiffCallbackProvider : DiffUtilCallbackProvider {

    override fun get(oldList: List<FeedItem>, newList: List<FeedItem>): BaseDiffCallback {
        return InlineCellsDataDiffCallback(oldList, newList)
    }
}
