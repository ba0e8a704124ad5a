package presenterfactory

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.fragment.promobanner.PromoBannerCellPresenter
import ru.renritec.app.ui.fragment.search.channel.ChannelSearchCellPresenter
import ru.renritec.app.ui.fragment.showcase.adbanner.ShowcaseAdBannerCellPresenter
import ru.renritec.app.ui.view.feed.presenter.TvBannerInlineCellPresenter
import ru.renritec.app.ui.view.feed.presenter.PlaylistCellPresenter
import ru.renritec.app.ui.view.feed.presenter.PlaylistVideoCellPresenter
import ru.renritec.app.ui.view.feed.presenter.VideoCellPresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

/**
 * Makes the TV feed's cell presenter of an item by its cell style (written from the feed view's
 * call): the styles the tree has a TV cell presenter for; null for the others (the holder then
 * has no presenter, as the feed adapter allows).
 */
object ResourcePresenterFactory {

    fun create(item: FeedItem): BaseResourcePresenter<out BaseResourceView>? {
        return when (item.cellStyle) {
            CellStyleImpl.ChannelSearch -> ChannelSearchCellPresenter(item)
            CellStyleImpl.PromoBanner -> PromoBannerCellPresenter(item)
            CellStyleImpl.AdBanner -> ShowcaseAdBannerCellPresenter(item)
            CellStyleImpl.PlaylistVideo -> PlaylistVideoCellPresenter(item)
            // The TV video cell (VideoCellHolder) draws the app's video items.
            CellStyleImpl.VideoFeed, CellStyleImpl.VideoFeedInline -> VideoCellPresenter(item)
            // The TV playlist cell (PlaylistCellHolder) draws the app's playlist items.
            CellStyleImpl.Playlist, CellStyleImpl.PlaylistInline -> PlaylistCellPresenter(item)
            CellStyleImpl.TvBannersContainer, CellStyleImpl.TvBannerCell -> TvBannerInlineCellPresenter(item)
            else -> null
        }
    }
}
