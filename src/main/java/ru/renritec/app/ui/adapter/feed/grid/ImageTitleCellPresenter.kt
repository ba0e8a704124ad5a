/*
 * Presenter for the image-title cell that sends the resource's title and picture URL to the view
 * when attached.
 */
package ru.renritec.app.ui.adapter.feed.grid

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.video.ImageTitleCellView

class ImageTitleCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<ImageTitleCellView>(feedItem, instanceState){

    override fun setImageSize(height: Int) {
        // Grid cells keep the size from their layout, while other styles use the base sizing.
        if(feedItem.cellStyle != CellStyleImpl.Grid) {
            super.setImageSize(height)
        }
    }

    override fun onAttachView(view: ImageTitleCellView) {
        // Any failure here, including a cast of a non-DefaultFeedItem, is only printed and leaves
        // the view unset.
        try {
            val resource = (feedItem as DefaultFeedItem).resource

            view.setTitle(resource.title)
            view.setImageUrl(resource.getPictureUrl())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
