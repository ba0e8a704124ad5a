package ru.renritec.adsdk.sdk.internal.core.adsloader.controller

import androidx.media3.exoplayer.source.ads.AdsLoader

/**
 * Hands the media3 ads loader of the currently bound player to the host's media sources (written
 * from AdsLoaderControllerImpl's override getAdsLoader(AdsConfiguration): AdsLoader? and
 * MediaSourceExtension, which holds the controller as an AdsLoader.Provider).
 */
internal interface AdsLoaderController : AdsLoader.Provider
