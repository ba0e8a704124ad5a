package ru.renritec.adsdk.sdk.internal.core.advertitem.model

/**
 * AdvertItemAdGroup.type values (its isPreRoll/isPostRoll read 0 and 2); written from its one user,
 * the core UrlParamFiller.
 */
internal object AdPosition {
    const val PREROLL = 0
    const val POSTROLL = 2
}
