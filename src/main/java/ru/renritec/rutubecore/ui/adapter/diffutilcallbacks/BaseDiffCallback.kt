/*
 * Base for feed DiffUtil callbacks, holding the old and new item lists that subclasses compare by
 * position.
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

import androidx.recyclerview.widget.DiffUtil

import ru.renritec.rutubecore.model.feeditems.FeedItem

abstract class BaseDiffCallback(
    val oldList: List<FeedItem>,
    val newList: List<FeedItem>
) : DiffUtil.Callback() {

    companion object
}
