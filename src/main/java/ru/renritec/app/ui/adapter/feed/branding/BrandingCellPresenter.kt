/*
 * Presents a branding feed cell. On attach it passes the item's background banner list to the
 * view's pager. Resource clicks go up to the parent presenter, and on detach the view runs its
 * extras before the base detach logic. Banners appear only when the item is a BrandingFeedItem
 * with a non-null list.
 */
package ru.renritec.app.ui.adapter.feed.branding

import ru.renritec.app.model.ResourceClickInfo as ResourceClickEvent
import ru.renritec.app.model.feeditems.BrandingFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubeapi.network.request.feed.RtBanner

class BrandingCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) : BaseResourcePresenter<BrandingCellView>(feedItem, instanceState) {

    private val TAG by lazy { BrandingCellPresenter::class.java.simpleName }

    fun onResourceClicked (event: ResourceClickEvent?){
        // With no parent presenter the click is dropped.
        parentPresenter?.onResourceClick(event)
    }

    override fun onAttachView(view: BrandingCellView) {
        super.onAttachView(view)
        if (feedItem is BrandingFeedItem) {
            val list : List<RtBanner>? = (feedItem as BrandingFeedItem).bgBanners
           if(list != null) {
               view.initPager(list)
           }
        }
    }


    override fun onDetachView(view: BrandingCellView) {
        view.runExtrasWhenDetaching()
        super.onDetachView(view)
    }
}
