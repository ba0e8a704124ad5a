/*
 * On attach, fills the promo cell's ComposeView with PromoCell and passes it the holder and the
 * item; if either cast fails, the exception is printed and nothing is composed.
 */
package ru.renritec.rutubecore.ui.adapter.feed.promo

import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoCellView

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

class PromoCellPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<PromoCellView>(feedItem) {

    override fun onAttachView(view: PromoCellView) {
        try {
            val bannerItem = (feedItem as DefaultFeedItem)
            val holder = (view as PromoCellHolder)
            holder.composeView?.let { composeView ->
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                composeView.setContent {
                    PromoCell(
                        holder = holder,
                        item = bannerItem
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
