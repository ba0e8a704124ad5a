/*
 * Binds newAdEngine to a RenritecAdsLoaderDi as a two-argument function object. Invoking it builds
 * a playback state for the video id, marks ad groups skipped according to the playlist, and
 * creates an AdEngineImpl from the Di's player, application and event bus.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEngine
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEngineImpl
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdPlaybackStateUtils
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdsId
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdvertItemPlaylist

/**
 * Arity 2 matches the (AdsId, AdvertItemPlaylist) function type. The receiver must be a
 * RenritecAdsLoaderDi, or the cast in invoke throws ClassCastException.
 */
internal class NewAdEngineReference(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        RenritecAdsLoaderDi::class.java,
        "newAdEngine",
        "newAdEngine-We6iAW0(Ljava/lang/String;[Ljava/lang/Object;)Lru/renritec/adsdk/sdk/internal/core/adsloader/loader/internal/adengine/AdEngine;",
        0
    ),
    (AdsId, AdvertItemPlaylist) -> AdEngine {
    override fun invoke(videoId: AdsId, advertItemPlaylist: AdvertItemPlaylist): AdEngine {
        val renritecAdsLoaderDi = receiver as RenritecAdsLoaderDi
        return with(renritecAdsLoaderDi) {
            var adPlaybackState = AdPlaybackStateUtils.createAdPlaybackState(videoId)
            adPlaybackState = with(adPlaybackState) {
                // Group 0 is skipped for every engine, whatever the playlist holds.
                var result = withSkippedAdGroup(0)
                // Ad group 1 is kept only when the playlist contains an item of type 2
                if (advertItemPlaylist.items.none { it.type == 2 }) {
                    // For a playlist whose item types are 1 and 3, no item matches, so groups 0
                    // and 1 both end up skipped. A single type-2 item keeps group 1.
                    result = result.withSkippedAdGroup(1)
                }
                result
            }
            // Reading the lazy value creates the EventBus on first use, so all engines built from
            // the same Di share one bus.
            val bus = eventBusLazy.value

            AdEngineImpl(videoId, application, player, advertItemPlaylist, adPlaybackState, bus)
        }
    }
}
