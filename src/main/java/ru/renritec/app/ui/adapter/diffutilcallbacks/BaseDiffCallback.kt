/*
 * Base for feed DiffUtil callbacks: holds the old and new FeedItem lists and defines KEY_DIFF, the
 * payload key.
 */
package ru.renritec.app.ui.adapter.diffutilcallbacks

import androidx.recyclerview.widget.DiffUtil

import ru.renritec.app.model.feeditems.FeedItem

abstract class BaseDiffCallback(
    val oldList: List<FeedItem>,
    val newList: List<FeedItem>
) : DiffUtil.Callback() {
    companion object{
        const val KEY_DIFF = "KEY_DIFF"
    }
}
