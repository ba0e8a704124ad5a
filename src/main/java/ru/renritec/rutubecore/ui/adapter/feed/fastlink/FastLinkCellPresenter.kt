/*
 * Binds a fast-link cell by casting the view to FastLinkCellHolder and the item to
 * DefaultFeedItem, then loading the item's image URL into the thumbnail through Coil.
 */
package ru.renritec.rutubecore.ui.adapter.feed.fastlink

import feedview.BaseFeedView
import coil3.load
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import fastlinkview.FastLinkView

class FastLinkCellPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<FastLinkView>(
        feedItem
    ) {

    override fun onAttachView(view: BaseFeedView) {
        with(view as FastLinkCellHolder){
            // The URL is null when the item has no image.
            val imageUrl = (feedItem as DefaultFeedItem).image?.imageUrl
            // Nothing loads while thumbnailView is still null.
            thumbnailView?.load(imageUrl)
        }
    }
}
