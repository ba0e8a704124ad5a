/*
 * Binds a showcase feed item to a SimpleCardView. The constructor's view must be a SimpleCardView,
 * or the cast in the field initializer throws ClassCastException at construction.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.ui.view.SimpleCardView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.tv.simplecard.SimpleCardCellView
import showcasefeed.ShowcaseFeedItem

class SimpleCardCellHolder(
    view: View
) : BaseResourceHolder(view), SimpleCardCellView {
    private val simpleCardView: SimpleCardView = view as SimpleCardView

    override fun bind(feedItem: ShowcaseFeedItem) {
        simpleCardView.setData(feedItem)
    }
}
