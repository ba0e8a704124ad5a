package ru.renritec.rutubecore.ui.adapter.feed.grid

import layout.LayoutType
import org.koin.mp.KoinPlatform
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.rutubecore.application.RenritecApplication
import style.DetailsStyle

class ImageTitleCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<ImageCellView>(feedItem) {

    override fun onAttachView(view: ImageCellView) {
        // A feed item other than DefaultFeedItem, or a view other than ImageTitleCellHolder, is
        // reported rather than thrown. The cell is then left unfilled.
        try {
            val item = feedItem as DefaultFeedItem
            val title = item.getChannel().getTitle()
            val vh = view as ImageTitleCellHolder
            vh.titleView?.text = title
            vh.setImageUrl(item.getChannel().getImageUrl())
        } catch (e: Exception) {
            CrashReporter.logException(ImageTitleCellException(e))
        }
    }

    override fun setImageSize(imageSize: Int) {
        val layoutType = feedItem.getLayoutType()
        val context = RenritecApplication.appContext
        val detailsStyle: DetailsStyle = KoinPlatform.getKoin().get()

        // Grid layouts keep their current size. Only other layout types pass the size on to the
        // base class.
        if (layoutType == LayoutType.Grid) return

        super.setImageSize(imageSize)
    }
}
