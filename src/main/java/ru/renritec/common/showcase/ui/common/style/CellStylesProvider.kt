/*
 * Declares one accessor per cell style plus a list of all supported styles, with the values
 * supplied by an implementation. The shelf checks in CellStyle.kt call individual accessors and
 * compare the results with ==, so each accessor has to return a value whose equality stays stable
 * across calls.
 */
package ru.renritec.common.showcase.ui.common.style

/**
 * Provides the cell styles supported by the showcase
 */
interface CellStylesProvider {
    fun videoFeed(): CellStyle
    /**
     * These variants and shortsFeedUnavailable are not accepted by isShelfItemContainer; only
     * shortsFeed is.
     */
    fun shortsFeedNoInline(): CellStyle
    fun broadcastScheduleNoInline(): CellStyle
    fun shortsFeedNoInlineUnavailable(): CellStyle
    fun shortsFeedUnavailable(): CellStyle
    fun videoFeedInline(): CellStyle
    fun videoFeedMiniWithCount(): CellStyle
    fun videoFeedWithCount(): CellStyle
    fun card(): CellStyle
    fun cardFilm(): CellStyle
    fun grid(): CellStyle
    fun header(): CellStyle
    fun headerMore(): CellStyle
    fun subscriptionsInline(): CellStyle
    fun subscriptionsContainer(): CellStyle
    fun subscriptionsInlineContainer(): CellStyle
    fun channel(): CellStyle
    fun playlist(): CellStyle
    fun description(): CellStyle
    fun headerClickable(): CellStyle
    /**
     * This accessor and the seven after it, up to broadcastScheduleContainer, are exactly the
     * styles isShelfContainer accepts; tvBannersContainer is not one of them.
     */
    fun videoFeedContainer(): CellStyle
    fun promoContainer(): CellStyle
    fun shortsFeedContainer(): CellStyle
    fun circleContainer(): CellStyle
    fun ralratixFeedContainer(): CellStyle
    fun cardsContainer(): CellStyle
    fun cardFilmsContainer(): CellStyle
    fun broadcastScheduleContainer(): CellStyle
    fun tvBannersContainer(): CellStyle
    fun textPlaceholder(): CellStyle
    fun emptyListStub(): CellStyle
    fun showMore(): CellStyle
    fun notifications(): CellStyle
    fun shortsFeed(): CellStyle
    fun ralratixFeed(): CellStyle
    fun listItem(): CellStyle
    fun userChannelHeader(): CellStyle
    fun channelHeaderCell(): CellStyle
    fun tabs(): CellStyle
    fun promo(): CellStyle
    fun promoInline(): CellStyle
    fun promoBanner(): CellStyle
    fun circleInline(): CellStyle
    fun catalogListItem(): CellStyle
    fun projectInfo(): CellStyle
    fun cardFastLink(): CellStyle
    fun channelSearch(): CellStyle
    fun headerChannelInfo(): CellStyle
    fun tvBannerCell(): CellStyle
    fun cardFastLinkContainer(): CellStyle
    fun myVideoItem(): CellStyle
    fun searchEmptyStub(): CellStyle
    fun pushDisabled(): CellStyle
    fun historyHeader(): CellStyle
    fun playlistInline(): CellStyle
    fun playlistVideo(): CellStyle
    fun pinnedVideo(): CellStyle
    fun showcaseHeader(): CellStyle
    fun liveCard(): CellStyle
    /**
     * Separate from cardFilmsContainer, so isShelfContainer accepts it only if the provider
     * returns equal values for both.
     */
    fun cardFilmsContainerFirstTab(): CellStyle
    fun separatorMarginTop12(): CellStyle
    fun videoFeedMini(): CellStyle
    fun videoFeedMiniUnavailable(): CellStyle
    fun usedChannelVideoFeedInline(): CellStyle
    fun broadcastScheduleInline(): CellStyle
    fun tvShowPreview(): CellStyle
    fun tvShowPreviewContainer(): CellStyle
    /** The style of the feed's sdk advert (HTML banner) items. */
    fun adsCellStyle(): CellStyle
    /**
     * The checks in CellStyle.kt never consult this list, so adding a style here does not make it
     * count as a shelf or shelf item.
     */
    fun allSupportedCellStyles(): List<CellStyle>
}
