/*
 * Supplies one cell style per kind of feed cell, so other code identifies a cell by comparing its
 * style with what the provider returns rather than holding styles itself.
 */
package ru.renritec.rutubecore.network.style

interface CellStylesProvider {
    fun emptyListStub(): CellStyle
    fun notifications(): CellStyle
    fun headerMore(): CellStyle
    fun headerClickable(): CellStyle
    fun userChannelHeader(): CellStyle
    /**
     * DefaultFeedItem.toRtVideo marks an item live outside the TV app when its cell style equals
     * this one.
     */
    fun liveCard(): CellStyle
    fun headerChannelInfo(): CellStyle
    fun showMore(): CellStyle
    fun channel(): CellStyle
    fun promo(): CellStyle
    fun promoBanner(): CellStyle
    fun promoInline(): CellStyle
    /**
     * One of the seven styles isShelfContainer accepts; promoInline above is the matching item
     * style for isShelfItemContainer.
     */
    fun promoContainer(): CellStyle
    fun catalogListItem(): CellStyle
    fun grid(): CellStyle
    fun description(): CellStyle
    fun textPlaceholder(): CellStyle
    fun tabs(): CellStyle
    fun projectInfo(): CellStyle
    fun searchEmptyStub(): CellStyle
    fun myVideoItem(): CellStyle
    fun header(): CellStyle
    fun listItem(): CellStyle
    fun playlist(): CellStyle
    fun playlistVideo(): CellStyle
    fun cardFastLink(): CellStyle
    fun cardFastLinkContainer(): CellStyle
    fun tvBannerCell(): CellStyle
    fun tvBannersContainer(): CellStyle
    fun pushDisabled(): CellStyle
    fun showcaseHeader(): CellStyle
    fun videoFeedMini(): CellStyle
    fun videoFeedMiniWithCount(): CellStyle
    /**
     * Not counted by isShelfItemContainer, unlike videoFeedMiniWithCount, so a cell with this
     * style is not treated as a shelf item.
     */
    fun videoFeedMiniUnavailable(): CellStyle
    fun tvShowPreview(): CellStyle
    fun tvShowPreviewContainer(): CellStyle
    fun subscriptionsContainer(): CellStyle
    fun shortsFeedUnavailable(): CellStyle
    fun shortsFeedNoInline(): CellStyle
    fun shortsFeedNoInlineUnavailable(): CellStyle
    fun shortsFeedContainer(): CellStyle
    fun shortsFeed(): CellStyle
    fun card(): CellStyle
    fun cardFilm(): CellStyle
    fun cardFilmsContainer(): CellStyle
    /**
     * Not among isShelfContainer's styles, unlike cardFilmsContainer, so a style equal only to
     * this one is not classed as a shelf container.
     */
    fun cardFilmsContainerFirstTab(): CellStyle
    fun circleInline(): CellStyle
    fun circleContainer(): CellStyle
    fun ralratixFeedContainer(): CellStyle
    fun ralratixFeed(): CellStyle
    fun cardsContainer(): CellStyle
    fun channelSearch(): CellStyle
    fun playlistInline(): CellStyle
    fun subscriptionsInline(): CellStyle
    fun subscriptionsInlineContainer(): CellStyle
    fun videoFeedInline(): CellStyle
    fun usedChannelVideoFeedInline(): CellStyle
    fun usedChannelVideoFeedContainer(): CellStyle
    fun channelHeaderCell(): CellStyle
    fun videoFeedWithCount(): CellStyle
    fun videoFeed(): CellStyle
    fun pinnedVideo(): CellStyle
    fun videoFeedContainer(): CellStyle
    /**
     * Gives the styles as one list, separate from the per-kind getters above.
     */
    fun allSupportedCellStyles(): List<CellStyle>
    fun historyHeader(): CellStyle
    fun separatorMarginTop12(): CellStyle
}
