/*
 * Fills a header cell from the item's resource info. The title is lowercased and then capitalized
 * in the default locale, so "NEW VIDEOS" becomes "New videos"; it is empty when there is no title.
 * The "more" button is shown only when a value derived from the link is non-empty.
 */
package ru.renritec.rutubecore.ui.adapter.feed.titilemore

import androidx.core.view.isVisible

import ru.renritec.rutubecore.model.feeditems.FeedItem

import java.util.Locale

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

import ru.renritec.rutubecore.ui.adapter.feed.titilemore.TitleMoreView

import tn.s_2

internal class TitleMorePresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<TitleMoreView>(feedItem) {

    override fun onAttachView(view: TitleMoreView) {
        val title = feedItem.resourceInfo
            ?.title
            ?.lowercase(Locale.getDefault())
            ?.capitalize(Locale.getDefault())
            ?: ""
        // A null link gives a null moreId, which hides the button.
        val moreId = feedItem.resourceInfo?.link?.let { s_2.D1(it, "#") }
        (view as TitleMoreHolder).let {
            it.titleView?.text = title
            it.moreButton?.isVisible = moreId.isNullOrEmpty().not()
        }
    }
}
