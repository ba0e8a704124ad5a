/*
 * Classifies a CellStyle against the styles a CellStylesProvider returns: one check asks whether
 * it is a shelf container, the other whether it is an item placed inside a shelf. Both are chains
 * of == comparisons, so a match needs the provider to return a value equal to the style being
 * tested.
 */
package ru.renritec.common.showcase.ui.common.style

fun CellStyle.isShelfContainer(provider: CellStylesProvider): Boolean {
    return this == provider.videoFeedContainer()
            || this == provider.cardsContainer()
            || this == provider.promoContainer()
            || this == provider.shortsFeedContainer()
            || this == provider.circleContainer()
            || this == provider.ralratixFeedContainer()
            || this == provider.cardFilmsContainer()
            || this == provider.broadcastScheduleContainer()
}

/**
 * Accepts thirteen item styles; any style not listed, such as shortsFeedNoInline, returns false.
 */
fun CellStyle.isShelfItemContainer(provider: CellStylesProvider): Boolean {
    return this == provider.videoFeedWithCount()
            || this == provider.videoFeedMiniWithCount()
            || this == provider.videoFeed()
            || this == provider.pinnedVideo()
            || this == provider.usedChannelVideoFeedInline()
            || this == provider.videoFeedInline()
            || this == provider.shortsFeed()
            || this == provider.ralratixFeed()
            || this == provider.card()
            || this == provider.circleInline()
            || this == provider.promoInline()
            || this == provider.cardFilm()
            || this == provider.broadcastScheduleInline()
}
