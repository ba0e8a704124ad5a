/*
 * Presents a grid cell by writing a DefaultFeedItem's title and picture URL into an
 * ImageTitleCellHolder. Any exception while binding, including a wrong item or view type, is
 * wrapped in ImageTitleCellException and logged instead of thrown. In that case the cell may be
 * left partly bound.
 */
package ru.renritec.rutubecore.ui.adapter.feed.grid

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter
import ru.renritec.app.network.style.CellStyleImpl

class ImageTitleCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<ImageTitleCellView>(feedItem) {

    override fun onAttachView(view: ImageTitleCellView) {
        try {
            val item = feedItem as DefaultFeedItem
            val title = item.resource.title
            val vh = view as ImageTitleCellHolder
            // The title goes straight to the view field and does not pass through setTitle.
            vh.titleView?.text = title
            vh.setImageUrl(item.resource.getPictureUrl())
        } catch (e: Exception) {
            CrashReporter.logException(ImageTitleCellException(e))
        }
    }

    override fun setImageSize(imageSize: Int) {
        // Grid cells keep their current size. Only other styles pass the size on to the base class.
        if (feedItem.cellStyle == CellStyleImpl.Grid) return

        super.setImageSize(imageSize)
    }
}
