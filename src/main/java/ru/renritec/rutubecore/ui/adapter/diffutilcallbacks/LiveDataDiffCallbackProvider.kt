/*
 * Supplies a new LiveDataDiffCallback for each pair of lists, passing each one the Gson it was
 * built with for serializing schedule payloads.
 */
package ru.renritec.rutubecore.ui.adapter.diffutilcallbacks

import com.google.gson.Gson

import ru.renritec.rutubecore.model.feeditems.FeedItem

class LiveDataDiffCallbackProvider(
    private val gson: Gson
) : DiffUtilCallbackProvider {

    override fun get(oldList: List<FeedItem>, newList: List<FeedItem>): BaseDiffCallback {
        return LiveDataDiffCallback(oldList, newList, gson)
    }
}
