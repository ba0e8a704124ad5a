package ru.renritec.app.network.style

import android.view.View
import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.style.CellStyle as MobileCellStyle
import ru.renritec.rutubecore.ui.adapter.channelHeader.UserMainHeaderHolder
import ru.renritec.rutubecore.ui.adapter.channelHeader.UserMainHeaderPresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.ui.adapter.feed.catalogListItem.CatalogListItemCellHolder
import ru.renritec.rutubecore.ui.adapter.feed.catalogListItem.CatalogListItemCellPresenter
import ru.renritec.rutubecore.ui.adapter.feed.description.DescriptionHolder
import ru.renritec.rutubecore.ui.adapter.feed.description.DescriptionPresenter
import ru.renritec.rutubecore.ui.adapter.feed.grid.ImageTitleCellHolder
import ru.renritec.rutubecore.ui.adapter.feed.grid.ImageTitleCellPresenter
import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoCellHolder
import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoCellPresenter
import ru.renritec.rutubecore.ui.adapter.feed.separator.EmptyHolder
import ru.renritec.rutubecore.ui.adapter.feed.showmore.ShowMoreHolder
import ru.renritec.rutubecore.ui.adapter.feed.showmore.ShowMorePresenter
import ru.renritec.rutubecore.ui.adapter.feed.stub.StubHolder
import ru.renritec.rutubecore.ui.adapter.feed.stub.StubPresenter
import ru.renritec.rutubecore.ui.adapter.feed.title.TitleHolder
import ru.renritec.rutubecore.ui.adapter.feed.title.TitlePresenter
import ru.renritec.rutubecore.ui.adapter.feed.video.VideoResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.video.VideoViewHolder

/**
 * The app's cell styles as the showcase [CellStyle] (written from [CellStyleProviderImpl] and the
 * feed analytics' calls). The styles this package's older `CellStyle` enum also has take its
 * filters, layout rules and child styles, in its order (the source search takes the first match);
 * no file gives the filters or layout rules of the others (the TV cells), so they are chosen only
 * by name and laid out full width, as the older enum lays out most of its styles.
 */
enum class CellStyleImpl(
    override val filters: Set<Filter>,
    override val layoutRule: LayoutRule,
    override val childStyle: CellStyleImpl? = null
) : CellStyle, MobileCellStyle {
    Header(emptySet(), LayoutRule.fullNoMargin),
    ShowMore(emptySet(), LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 16, 0)),
    PromoInline(emptySet(), LayoutRule(LayoutRule.TYPE.FIXED, 124, 16, 0, 0)),
    Card(emptySet(), LayoutRule(LayoutRule.TYPE.FIXED, 180, 8, 0, 0)),
    VideoFeedInline(emptySet(), LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 0, 0, 16, 0)),
    VideoFeedMini(setOf(
        Filter(false, "tags/video", null),
        Filter(false, "metainfo/tv", null),
        Filter(false, "video/person", null),
        Filter(false, "metainfo/person", null),
        Filter(false, "subscription/video", null),
        Filter(false, "search/video", null),
        Filter(null, "video/history", null),
        Filter(null, "playlist/future", null),
        Filter(null, "playlist/favorites", null)
    ), LayoutRule.fullNoMargin),
    VideoFeed(setOf(
        Filter(false, "tags/video", "feed"),
        Filter(false, "metainfo/tv", "feed"),
        Filter(false, "video/person", "feed"),
        Filter(false, "metainfo/person", "feed"),
        Filter(false, "subscription/video", "feed"),
        Filter(null, "tags/video", null),
        Filter(null, "metainfo/tv", null),
        Filter(null, "video/person", null),
        Filter(null, "metainfo/person", null),
        Filter(null, "subscription/video", null)
    ), LayoutRule.fullNoMargin),
    VideoFeedContainer(setOf(
        Filter(true, "tags/video", null),
        Filter(true, "metainfo/tv", null),
        Filter(true, "video/person", null),
        Filter(true, "metainfo/person", null),
        Filter(true, "subscription/video", null)
    ), LayoutRule.fullNoMargin, VideoFeedInline),
    Channel(setOf(Filter(null, "feeds/promo", "channel")), LayoutRule.fullNoMargin),
    Promo(setOf(Filter(false, "feeds/promo", null)), LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 8, 16)),
    Grid(setOf(Filter(false, "feeds/promo", "grid")), LayoutRule(LayoutRule.TYPE.FIXED, 90, 16, 24, 16)),
    ListItem(setOf(Filter(false, "feeds/promo", "list")), LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 16, 16)),
    PromoContainer(setOf(
        Filter(true, "feeds/cardgroup", "promo"),
        Filter(true, "feeds/promo", null)
    ), LayoutRule.fullNoMargin, PromoInline),
    SubscriptionsContainer(setOf(Filter(true, "subscription/cards", "minicards")), LayoutRule.fullNoMargin, Card),

    ChannelDescription(emptySet(), LayoutRule.fullNoMargin),
    ChannelSearch(emptySet(), LayoutRule.fullNoMargin),
    HistoryHeader(emptySet(), LayoutRule.fullNoMargin),
    HeaderSubscriptions(emptySet(), LayoutRule.fullNoMargin),
    PurchaseHeaderCard(emptySet(), LayoutRule.fullNoMargin),
    Playlist(emptySet(), LayoutRule.fullNoMargin),
    PlaylistInline(emptySet(), LayoutRule.fullNoMargin),
    PlaylistVideo(emptySet(), LayoutRule.fullNoMargin),
    ProjectInfo(emptySet(), LayoutRule.fullNoMargin),
    PromoBanner(emptySet(), LayoutRule.fullNoMargin),
    SeparatorMarginTop12(emptySet(), LayoutRule.fullNoMargin),
    ShowcaseHeader(emptySet(), LayoutRule.fullNoMargin),
    SubscriptionRoundedTvCell(emptySet(), LayoutRule.fullNoMargin),
    SubscriptionRoundedTvCellInline(emptySet(), LayoutRule.fullNoMargin),
    SubscriptionTvCell(emptySet(), LayoutRule.fullNoMargin),
    Tabs(emptySet(), LayoutRule.fullNoMargin),
    TextPlaceholder(emptySet(), LayoutRule.fullNoMargin),
    TvBannerCell(emptySet(), LayoutRule.fullNoMargin),
    TvBannersContainer(emptySet(), LayoutRule.fullNoMargin),
    VideoFeedAlter(emptySet(), LayoutRule.fullNoMargin),

    // The styles the TV feed's presenters, container presenter and click analytics compare items
    // with (no file gives their filters or layout rules either).
    AdBanner(emptySet(), LayoutRule.fullNoMargin),
    CardFastLinkContainer(emptySet(), LayoutRule.fullNoMargin),
    CardFilmsContainerFirstTab(emptySet(), LayoutRule.fullNoMargin),
    ChannelRounded(emptySet(), LayoutRule.fullNoMargin),
    ChannelTv(emptySet(), LayoutRule.fullNoMargin),
    Resource(emptySet(), LayoutRule.fullNoMargin),
    TvShowPreviewContainer(emptySet(), LayoutRule.fullNoMargin),

    // The channel main tab's header (MainTabChannelTabLoader's UserMainHeaderFeedItem).
    UserChannelHeader(emptySet(), LayoutRule.fullNoMargin),

    // A catalog tab's items (BaseTabsLoaderAlt's CatalogTabLoader, the tabs screen's catalog item).
    CatalogListItem(emptySet(), LayoutRule.fullNoMargin),

    // The empty-list stub (a channel tab, or the subscriptions feed, that loaded no videos).
    EmptyListStub(emptySet(), LayoutRule.fullNoMargin);

    /**
     * The style's view type in the feed adapters (the cell style registry is keyed by it); 0 is
     * left to the undefined style, as the rutubecore CellStyle's UNDEFINED has it.
     */
    override val id: Int
        get() = ordinal + 1

    // The phone cells: the video styles make the video cell, the header, channel header, "show more", grid, list item,
    // separator, channel description, catalog list item, empty-list stub and promo styles their cells (layouts as the older enum has them); the others have no phone cell here yet (no layout:
    // an empty row without a presenter).
    override val layoutResource: Int
        get() = when (this) {
            Header -> R.layout.item_title
            ShowMore -> R.layout.item_show_more
            UserChannelHeader -> R.layout.channel_main_header
            Grid -> R.layout.item_grid
            ListItem -> R.layout.item_list
            SeparatorMarginTop12 -> R.layout.item_separator
            ChannelDescription -> R.layout.item_channel_description
            CatalogListItem -> R.layout.item_catalog_list_item
            EmptyListStub -> R.layout.item_empty_list_stub
            Promo -> R.layout.item_promo_carousel
            VideoFeedMini -> R.layout.item_video_grid
            VideoFeed -> R.layout.item_video_inline
            VideoFeedInline -> R.layout.item_video_feed_inline
            else -> 0
        }

    override val viewHolderClass: (View) -> BaseResourceHolder
        get() = when {
            this == Header -> ::TitleHolder
            this == ShowMore -> ::ShowMoreHolder
            this == UserChannelHeader -> ::UserMainHeaderHolder
            this == Grid || this == ListItem -> ::ImageTitleCellHolder
            this == SeparatorMarginTop12 -> ::EmptyHolder
            this == ChannelDescription -> ::DescriptionHolder
            this == CatalogListItem -> ::CatalogListItemCellHolder
            this == EmptyListStub -> ::StubHolder
            this == Promo -> ::PromoCellHolder
            layoutResource != 0 -> ::VideoViewHolder
            else -> ::CellStyleImplResourceHolder
        }

    override val presenterClass: (FeedItem) -> BaseResourcePresenter<out BaseResourceView>?
        get() = { item ->
            when {
                this == Header -> TitlePresenter(item)
                this == ShowMore -> ShowMorePresenter(item)
                this == UserChannelHeader -> UserMainHeaderPresenter(item)
                this == Grid || this == ListItem -> ImageTitleCellPresenter(item)
                this == SeparatorMarginTop12 -> null
                this == ChannelDescription -> DescriptionPresenter(item)
                this == CatalogListItem -> CatalogListItemCellPresenter(item)
                this == EmptyListStub -> StubPresenter(item)
                this == Promo -> PromoCellPresenter(item)
                layoutResource != 0 -> VideoResourcePresenter(item)
                else -> null
            }
        }
}
