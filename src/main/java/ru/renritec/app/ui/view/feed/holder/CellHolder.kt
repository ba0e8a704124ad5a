/*
 * Base feed holder: performBind hands an untyped FeedItem to the typed bind; bind, onAttach and
 * onDetach do nothing unless overridden.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.view.holder.BaseCellHolder

abstract class CellHolder<T>(view: View) : BaseCellHolder<T>(view) {
    open fun bind(item: T) {}
    open fun onAttach() {}
    open fun onDetach() {}

    @Suppress("UNCHECKED_CAST")
    open fun performBind(item: FeedItem) {
        try {
            // The erased cast itself cannot fail, so a wrong item type surfaces as
            // ClassCastException inside the subclass bind and is rethrown with the cell style and
            // item class.
            bind(item as T)
        } catch (e: ClassCastException) {
            throw RuntimeException("${item.cellStyle.name} not support ${item::class.simpleName}", e)
        }
    }
}
