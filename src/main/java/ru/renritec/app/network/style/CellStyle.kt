/*
 * Catalogues the feed cell types. Each constant bundles a set of filters, a layout resource, the
 * view holder class, an optional presenter class, a layout rule and an optional child style.
 * Container styles name the style of their nested cells through childStyle. The same path string
 * appears in several styles, so the nullable Boolean and the trailing string in each Filter are
 * what tell those entries apart. The enum is Serializable so a style can travel inside serialized
 * data.
 */
package ru.renritec.app.network.style

import java.io.Serializable
import kotlin.reflect.KClass
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.adapter.feed.card.CardPresenter
import ru.renritec.app.ui.adapter.feed.card.CardViewHolder
import ru.renritec.app.ui.adapter.feed.channel.ChannelCellHolder
import ru.renritec.app.ui.adapter.feed.channel.ChannelCellPresenter
import ru.renritec.app.ui.adapter.feed.container.ContainerHolder
import ru.renritec.app.ui.adapter.feed.container.ContainerPresenter
import ru.renritec.app.ui.adapter.feed.grid.ImageTitleCellHolder
import ru.renritec.app.ui.adapter.feed.grid.ImageTitleCellPresenter
import ru.renritec.app.ui.adapter.feed.profile.ProfileCellHolder
import ru.renritec.app.ui.adapter.feed.profile.ProfileCellPresenter
import ru.renritec.app.ui.adapter.feed.promo.PromoCellHolder
import ru.renritec.app.ui.adapter.feed.promo.PromoCellPresenter
import ru.renritec.app.ui.adapter.feed.promo.PromoInlinePresenter
import ru.renritec.app.ui.adapter.feed.promo.PromoInlineViewHolder
import ru.renritec.app.ui.adapter.feed.separator.EmptyHolder
import ru.renritec.app.ui.adapter.feed.subscriptions.SubscriptionsCellHolder
import ru.renritec.app.ui.adapter.feed.subscriptions.SubscriptionsCellPresenter
import ru.renritec.app.ui.adapter.feed.title.ShowMoreHolder
import ru.renritec.app.ui.adapter.feed.title.ShowMorePresenter
import ru.renritec.app.ui.adapter.feed.title.TitleHolder
import ru.renritec.app.ui.adapter.feed.title.TitlePresenter
import ru.renritec.app.ui.adapter.feed.video.VideoResourcePresenter
import ru.renritec.app.ui.adapter.feed.video.VideoViewHolder

/**
 * presenterClass is null only for the two separator styles. childStyle defaults to null and is set
 * only by the four container styles.
 */
enum class CellStyle(
    val filters: Set<Filter>,
    val layoutResource: Int,
    val viewHolderClass: KClass<out BaseResourceHolder>,
    val presenterClass: KClass<out BaseResourcePresenter<out BaseResourceView>>?,
    val layoutRule: LayoutRule,
    val childStyle: CellStyle? = null
) : Serializable {
  /**
   * The two separators share a layout and EmptyHolder and differ only in their LayoutRule values.
   * Neither has a presenter, and like the other styles before VideoFeedMini they list no filters.
   */
  SeparatorNoMargin(emptySet(), R.layout.item_separator, EmptyHolder::class, null, LayoutRule.fullNoMargin),
  SeparatorMarginTop16(emptySet(), R.layout.item_separator, EmptyHolder::class, null, LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 16, 0)),

  Header(emptySet(), R.layout.item_title, TitleHolder::class, TitlePresenter::class, LayoutRule.fullNoMargin),
  ShowMore(emptySet(), R.layout.item_show_more, ShowMoreHolder::class, ShowMorePresenter::class, LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 16, 0)),
  /**
   * PromoInline has no filters of its own and is the child style of PromoContainer.
   */
  PromoInline(emptySet(), R.layout.item_promo_inline, PromoInlineViewHolder::class, PromoInlinePresenter::class, LayoutRule(LayoutRule.TYPE.FIXED, 124, 16, 0, 0)),
  /**
   * Card is the child style of both SubscriptionsContainer and CardsContainer.
   */
  Card(emptySet(), R.layout.item_card, CardViewHolder::class, CardPresenter::class, LayoutRule(LayoutRule.TYPE.FIXED, 180, 8, 0, 0)),
  /**
   * VideoFeedInline, the child of VideoFeedContainer, is the only style whose LayoutRule takes
   * seven arguments rather than five.
   */
  VideoFeedInline(emptySet(), R.layout.item_video_feed_inline, VideoViewHolder::class, VideoResourcePresenter::class, LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 0, 0, 16, 0)),

  /**
   * In every filter here the trailing string is null. The Boolean is false for the first six paths
   * and null for the history, future and favorites playlists.
   */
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
  ), R.layout.item_video_grid, VideoViewHolder::class, VideoResourcePresenter::class, LayoutRule.fullNoMargin),

  /**
   * Each of the five paths appears twice, once as false with "feed" and once as null with null.
   * This keeps the set distinct from VideoFeedMini's false-with-null entries for the same paths.
   */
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
  ), R.layout.item_video_inline, VideoViewHolder::class, VideoResourcePresenter::class, LayoutRule.fullNoMargin),

  /**
   * Uses the same five paths with true, and shows nested cells in the VideoFeedInline style.
   */
  VideoFeedContainer(setOf(
      Filter(true, "tags/video", null),
      Filter(true, "metainfo/tv", null),
      Filter(true, "video/person", null),
      Filter(true, "metainfo/person", null),
      Filter(true, "subscription/video", null)
  ), R.layout.item_container, ContainerHolder::class, ContainerPresenter::class, LayoutRule.fullNoMargin, VideoFeedInline),

  /**
   * Four styles read "feeds/promo" and differ only in the Boolean and trailing string: null with
   * "channel" here, false with null for Promo, false with "grid" for Grid and false with "list"
   * for ListItem.
   */
  Channel(setOf(Filter(null, "feeds/promo", "channel")), R.layout.item_channel_grid, ProfileCellHolder::class, ProfileCellPresenter::class, LayoutRule.fullNoMargin),
  Promo(setOf(Filter(false, "feeds/promo", null)), R.layout.item_promo_carousel, PromoCellHolder::class, PromoCellPresenter::class, LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 8, 16)),
  Grid(setOf(Filter(false, "feeds/promo", "grid")), R.layout.item_grid, ImageTitleCellHolder::class, ImageTitleCellPresenter::class, LayoutRule(LayoutRule.TYPE.FIXED, 90, 16, 24, 16)),
  ListItem(setOf(Filter(false, "feeds/promo", "list")), R.layout.item_list, ImageTitleCellHolder::class, ImageTitleCellPresenter::class, LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 16, 16)),

  /**
   * A true "feeds/promo" with no trailing string lands here rather than in Promo.
   */
  PromoContainer(setOf(
      Filter(true, "feeds/cardgroup", "promo"),
      Filter(true, "feeds/promo", null)
  ), R.layout.item_container, ContainerHolder::class, ContainerPresenter::class, LayoutRule.fullNoMargin, PromoInline),

  /**
   * Unlike the other containers, this one uses the channel grid layout and a dedicated holder
   * instead of item_container and ContainerHolder. It also sets Card as its child style.
   */
  SubscriptionsContainer(setOf(Filter(true, "subscription/cards", "minicards")), R.layout.item_channel_grid, SubscriptionsCellHolder::class, SubscriptionsCellPresenter::class, LayoutRule.fullNoMargin, Card),
  /**
   * "feeds/cardgroup" with true goes here for "cards" or null, and to PromoContainer for "promo".
   * With false and null it goes to Channels.
   */
  CardsContainer(setOf(
      Filter(true, "subscription/cards", null),
      Filter(true, "feeds/cardgroup", "cards"),
      Filter(true, "feeds/cardgroup", null)
  ), R.layout.item_container, ContainerHolder::class, ContainerPresenter::class, LayoutRule.fullNoMargin, Card),

  Channels(setOf(
      Filter(false, "feeds/cardgroup", null),
      Filter(false, "subscription/cards", null)
  ), R.layout.item_channels, ChannelCellHolder::class, ChannelCellPresenter::class, LayoutRule.fullNoMargin),

  /**
   * Shares its layout, holder, presenter and LayoutRule arguments with ListItem and differs only
   * in its true-flagged search filters.
   */
  SearchTags(setOf(Filter(true, "search/tags", null), Filter(true, "search/authors", null)), R.layout.item_list, ImageTitleCellHolder::class, ImageTitleCellPresenter::class, LayoutRule(LayoutRule.TYPE.FULL, 0, 0, 16, 16)),
}
