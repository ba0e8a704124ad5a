/*
 * A single object that serves two CellStylesProvider interfaces and maps each named cell slot to a
 * style. Slots the TV layout draws return a CellStyleImpl enum constant. The remaining slots
 * return CellStyle.UNDEFINED instead of a concrete style. Some overrides declare CellStyleImpl as
 * their return type and others the wider CellStyle, so callers of the latter see only the base
 * type. allSupportedCellStyles is derived from the enum itself, not from the slot methods.
 */
package ru.renritec.app.network.style

import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider

object CellStyleProviderImpl : CellStylesProvider, ru.renritec.rutubecore.network.style.CellStylesProvider {
    override fun card(): CellStyleImpl {
        return CellStyleImpl.Card
    }

    override fun videoFeed(): CellStyleImpl {
        return CellStyleImpl.VideoFeed
    }

    override fun videoFeedMini(): CellStyleImpl {
        return CellStyleImpl.VideoFeedMini
    }

    override fun videoFeedInline(): CellStyleImpl {
        return CellStyleImpl.VideoFeedInline
    }

    override fun videoFeedContainer(): CellStyleImpl {
        return CellStyleImpl.VideoFeedContainer
    }

    override fun playlist(): CellStyleImpl {
        return CellStyleImpl.Playlist
    }

    override fun playlistVideo(): CellStyleImpl {
        return CellStyleImpl.PlaylistVideo
    }

    override fun historyHeader(): CellStyleImpl {
        return CellStyleImpl.HistoryHeader
    }

    override fun promoInline(): CellStyleImpl {
        return CellStyleImpl.PromoInline
    }

    override fun promo(): CellStyleImpl {
        return CellStyleImpl.Promo
    }

    override fun channel(): CellStyleImpl {
        return CellStyleImpl.Channel
    }

    override fun header(): CellStyleImpl {
        return CellStyleImpl.Header
    }

    override fun grid(): CellStyleImpl {
        return CellStyleImpl.Grid
    }

    override fun listItem(): CellStyleImpl {
        return CellStyleImpl.ListItem
    }

    /**
     * The slot is named description, but it returns the ChannelDescription constant.
     */
    override fun description(): CellStyleImpl {
        return CellStyleImpl.ChannelDescription
    }

    override fun tabs(): CellStyleImpl = CellStyleImpl.Tabs

    override fun projectInfo(): CellStyleImpl = CellStyleImpl.ProjectInfo

    /**
     * Expression body with no declared type, so Kotlin infers the return type from the enum
     * constant, here CellStyleImpl.
     */
    override fun promoContainer() = CellStyleImpl.PromoContainer

    override fun channelSearch() = CellStyleImpl.ChannelSearch

    /**
     * Declared as the wider CellStyle even though it returns a CellStyleImpl constant.
     */
    override fun showcaseHeader(): CellStyle {
        return CellStyleImpl.ShowcaseHeader
    }

    override fun subscriptionsContainer(): CellStyleImpl {
        return CellStyleImpl.SubscriptionsContainer
    }

    /**
     * From here on, most slots return CellStyle.UNDEFINED. The exceptions are catalogListItem,
     * emptyListStub, tvBannerCell, promoBanner, textPlaceholder, showMore, separatorMarginTop12, tvBannersContainer and
     * playlistInline.
     */
    override fun shortsFeedContainer(): CellStyle {
        // Returns the shared UNDEFINED value instead of an enum constant, so callers get no
        // concrete style for this slot.
        return CellStyle.UNDEFINED
    }

    override fun ralratixFeedContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun liveCard(): CellStyle {
        return CellStyle.UNDEFINED
    }

    /**
     * Unlike its neighbours, the catalog list item slot maps to a concrete TV style.
     */
    override fun catalogListItem(): CellStyle {
        return CellStyleImpl.CatalogListItem
    }

    override fun cardsContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun cardFastLinkContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun headerClickable(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun videoFeedWithCount(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun usedChannelVideoFeedInline(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun usedChannelVideoFeedContainer(): CellStyle = CellStyle.UNDEFINED

    override fun pushDisabled(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun notifications(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun headerChannelInfo(): CellStyle {
        return CellStyle.UNDEFINED
    }

    /**
     * The generic empty-list stub has a concrete style.
     */
    override fun emptyListStub(): CellStyle {
        return CellStyleImpl.EmptyListStub
    }

    override fun channelHeaderCell(): CellStyle {
        return CellStyle.UNDEFINED
    }

    /**
     * The banner cell and its container (tvBannersContainer) both map to concrete constants.
     */
    override fun tvBannerCell(): CellStyle {
        return CellStyleImpl.TvBannerCell
    }

    override fun promoBanner(): CellStyle {
        return CellStyleImpl.PromoBanner
    }

    override fun textPlaceholder(): CellStyleImpl {
        return CellStyleImpl.TextPlaceholder
    }

    /**
     * Returns a concrete style rather than UNDEFINED, although it sits among slots that are mostly
     * undefined.
     */
    override fun userChannelHeader(): CellStyle {
        return CellStyleImpl.UserChannelHeader
    }

    override fun circleInline(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun circleContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun videoFeedMiniWithCount(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun videoFeedMiniUnavailable(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun shortsFeedNoInline(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun shortsFeedNoInlineUnavailable(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun shortsFeed(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun shortsFeedUnavailable(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun ralratixFeed(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun broadcastScheduleNoInline(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun broadcastScheduleInline(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun broadcastScheduleContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun cardFilm(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun cardFilmsContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun tvShowPreview(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun tvShowPreviewContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun cardFilmsContainerFirstTab(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun myVideoItem(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun subscriptionsInlineContainer(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun subscriptionsInline(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun pinnedVideo(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun headerMore(): CellStyle {
        return CellStyle.UNDEFINED
    }

    override fun cardFastLink(): CellStyle {
        return CellStyle.UNDEFINED
    }

    /**
     * Built from the enum's values() on every call, and each call makes a fresh array and list. A
     * constant added to CellStyleImpl therefore appears here whether or not any slot method
     * returns it.
     */
    override fun allSupportedCellStyles(): List<CellStyleImpl> {
        return CellStyleImpl.values().toList()
    }

    /**
     * One of the concrete styles placed after the undefined block, as are SeparatorMarginTop12,
     * TvBannersContainer and PlaylistInline.
     */
    override fun showMore(): CellStyleImpl {
        return  CellStyleImpl.ShowMore
    }

    override fun separatorMarginTop12(): CellStyleImpl {
        return  CellStyleImpl.SeparatorMarginTop12
    }

    override fun tvBannersContainer(): CellStyleImpl {
        return CellStyleImpl.TvBannersContainer
    }

    override fun playlistInline(): CellStyleImpl {
        return CellStyleImpl.PlaylistInline
    }

    /**
     * The search empty stub has no concrete style, while the generic emptyListStub above does.
     */
    override fun searchEmptyStub(): CellStyle {
        return CellStyle.UNDEFINED
    }

    /**
     * The sdk advert (HTML banner) cell is a mobile feed cell: no TV cell style, like the other
     * mobile-only slots (notifications, pushDisabled...).
     */
    override fun adsCellStyle(): CellStyle {
        return CellStyle.UNDEFINED
    }

}
