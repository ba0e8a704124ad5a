/*
 * Feed holder that binds a DefaultFeedItem into its PromoView, always passing true as setData's
 * second argument.
 */
package ru.renritec.app.ui.view.feed.holder

import ru.renritec.app.ui.view.PromoView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

internal class PromoCellInlineHolder(
    private val view: PromoView,
) : CellHolder<DefaultFeedItem>(view) {

    override fun bind(item: DefaultFeedItem) {
        view.setData(item, true)
    }
}
