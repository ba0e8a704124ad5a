/*
 * Factory that builds a DiffUtil callback for a given pair of old and new feed lists.
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

import androidx.recyclerview.widget.DiffUtil

import ru.renritec.rutubecore.model.feeditems.FeedItem

interface DiffUtilCallbackProvider {

    fun get(oldList: List<FeedItem>, newList: List<FeedItem>): DiffUtil.Callback
}
