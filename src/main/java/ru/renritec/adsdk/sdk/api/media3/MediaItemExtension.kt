/*
 * Sets or clears the ads configuration on a Media3 MediaItem.Builder. Ads are dropped, with the
 * configuration set to null, when the SDK is disabled, when no player is bound in the player
 * repository, or when the video id yields no payload. Otherwise the advert item repository is
 * asked to register an ad playlist for that video. Only if it accepts is an AdsConfiguration set,
 * with a URI derived from the video id and the current player. Every branch returns the same
 * builder, so calls can be chained, and a player has to be bound before the item is built.
 */
package ru.renritec.adsdk.sdk.api.media3

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.api.playoptions.AdvertItem
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.sdk.internal.common.clazz.getAdsUri
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.di.Di
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.asMs
import ru.renritec.adsdk.sdk.internal.common.util.takePayload
import ru.renritec.adsdk.sdk.internal.core.advertitem.repository.AdvertItemMutableRepository
import ru.renritec.adsdk.sdk.internal.core.player.repository.PlayerRepository

/**
 * Both repositories are taken from Di once, when this file's top-level properties are initialized,
 * not on every call.
 */
private val advertItemRepository: AdvertItemMutableRepository = Di.Repository.advertItemRepository
private val playerRepository: PlayerRepository = Di.Repository.playerRepository

/**
 * Добавит в медиа итем поддержку рекламы, если это возможно.
 *
 * @param videoId - идентификатор видео.
 * @param advert - список рекламных элементов [AdvertItem]. Может быть `null`.
 * @param contentDurationMs - длительность видео в мс. Может быть `null`.
 */
fun MediaItem.Builder.setAdvertSupportIfPossible(
    videoId: String,
    advert: Collection<AdvertItem>?,
    contentDurationMs: Long?,
    isLiveStream: Boolean,
): MediaItem.Builder =
    if (!AdSdk.isEnabled()) {
        Logger.debug { "setAdvertSupportIfPossible: sdk disabled" }
        apply {
            setAdsConfiguration(null)
        }
    } else {
        // Only the current value of the flow is read, so a player bound later does not add ads to
        // an item already built.
        val player = playerRepository.currentPlayerFlow.value ?: run {
            Logger.debug { "setAdvertSupportIfPossible: no player binded" }
            // This return leaves the whole extension, not just the run block, so the remaining
            // steps are skipped.
            return apply {
                setAdsConfiguration(null)
            }
        }
        val currentVideoId = VideoId(
            videoId.takePayload() ?: run {
                Logger.debug { "setAdvertSupportIfPossible: payload not present" }
                return apply {
                    setAdsConfiguration(null)
                }
            }
        )

        // The repository decides whether ads apply; a null duration stays null instead of being
        // converted with asMs.
        if (
            advertItemRepository.setAdPlaylistIfPossible(
                videoId = currentVideoId,
                advert = advert,
                contentDurationMs = contentDurationMs?.asMs(),
                isLiveStream = isLiveStream,
            )
        ) {
            Logger.debug { "setAdvertSupportIfPossible: videoId: $currentVideoId, advert provided" }
            return apply {
                setAdsConfiguration(
                    MediaItem.AdsConfiguration
                        .Builder(currentVideoId.getAdsUri(player))
                        .build(),
                )
            }
        } else {
            Logger.debug { "setAdvertSupportIfPossible: videoId: $currentVideoId, advert ignored" }
            return apply {
                setAdsConfiguration(null)
            }
        }
    }
