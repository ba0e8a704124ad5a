package ru.renritec.app.ui.adapter.diffutilcallbacks

import androidx.recyclerview.widget.i_2

import ru.renritec.app.model.feeditems.FeedItem

abstract class BaseDiffCallback(
    val oldList: List<FeedItem>,
    val newList: List<FeedItem>
) : i_2.b() {
    companion object{
        /**
         * Bundle key shared by all diff callbacks and read back by FeedUpdatableAdapter when it
         * binds a payload.
         */
        const val KEY_DIFF = "KEY_DIFF"
    }
}
