/*
 * Classifies a cell style by comparing it with the provider's styles: shelf containers versus the
 * items placed inside shelves.
 */
@file:JvmName("CellStyleKt")

package ru.renritec.rutubecore.network.style

/**
 * True only when the style equals one of seven container styles; equality is CellStyle's own, so
 * the provider's results must compare equal.
 */
fun CellStyle.isShelfContainer(provider: CellStylesProvider): Boolean =
    this == provider.videoFeedContainer()
        || this == provider.cardsContainer()
        || this == provider.promoContainer()
        || this == provider.shortsFeedContainer()
        || this == provider.circleContainer()
        || this == provider.ralratixFeedContainer()
        || this == provider.cardFilmsContainer()

/**
 * True for twelve item styles such as card() or shortsFeed(); the unavailable and no-inline shorts
 * variants are absent and give false.
 */
fun CellStyle.isShelfItemContainer(provider: CellStylesProvider): Boolean =
    this == provider.videoFeedWithCount()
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
