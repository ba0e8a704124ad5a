/*
 * Maps play options and ad SDK events into the analytics models used by the player event source.
 * Video play options yield one flat stat list, with plain stats first and API stats after,
 * converted field by field or parsed from each API stat's method string.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import androidx.media3.common.MediaItem

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.hasPlayOptions
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerEventsSource

/**
 * Returns null when the item has no play options or they are not the Video kind; otherwise it
 * pairs the video id with its stats.
 */
internal fun MediaItem.getInitialData(): PlayerEventsSource.VideoInitialData? {
    if (hasPlayOptions().not()) return null

    return when (val playOptions = getPlayOptions()) {
        is PlayOptions.Video -> {
            val stats = buildList {
                addAll(playOptions.stats.toPlayerStat())
                addAll(playOptions.statsApi.toPlayerStatApi())
            }
            PlayerEventsSource.VideoInitialData(playOptions.videoId to stats)
        }

        else -> null
    }
}

/**
 * Builds the same stat list as getInitialData, without the video id.
 */
fun PlayOptions.Video.getPlayerStats(): List<PlayerStat> {
    val stats = buildList {
        addAll(stats.toPlayerStat())
        addAll(statsApi.toPlayerStatApi())
    }
    return stats
}

/**
 * Position type comes from the ad format parameter by case-insensitive substring match, checked in
 * the order preroll, midroll, postroll: "PreRoll_15s" gives Preroll, and a missing or unmatched
 * value gives Midroll. A non-string value fails the cast.
 */
internal fun AdSdkAnalyticsEvent.toAdParams() =
    AdParams(
        videoId = videoId,
        paramsMap = params,
        adsPositionType = (params[AdSdkAnalyticsEventParam.AD_FORMAT.value] as String?).orEmpty().let { positionType ->
            when {
                positionType.contains("preroll", ignoreCase = true) -> AdsPositionType.Preroll
                positionType.contains("midroll", ignoreCase = true) -> AdsPositionType.Midroll
                positionType.contains("postroll", ignoreCase = true) -> AdsPositionType.Postroll
                else -> AdsPositionType.Midroll
            }
        },
    )


/**
 * A null list yields an empty list; each stat keeps its fields under the same names.
 */
private fun List<PlayOptions.Video.VideoStat>?.toPlayerStat(): List<PlayerStat> =
    orEmpty().map {
        PlayerStat.PlayerVideoStat(
            name = it.name,
            body = it.body,
            start = it.start,
            count = it.count,
            delay = it.delay,
            method = it.method,
            urlTemplate = it.urlTemplate,
        )
    }

/**
 * Stats without a method are dropped. The body is the span from the first brace or double quote to
 * the last one, and publicName is the span between the first and last single quote with the quotes
 * removed: post('api/x', {"a":1}) gives {"a":1} and api/x. A field with no match stays null.
 */
private fun List<PlayOptions.Video.VideoStatApi>?.toPlayerStatApi(): List<PlayerStat> {
    val jsonBodyRegex = Regex("[{\"].*[\"}]")
    val urlRegex = Regex("'.*'")
    return orEmpty().filter { it.method != null }.map {
        PlayerStat.PlayerVideoStatApi(
            name = it.name,
            body = jsonBodyRegex.find(it.method.orEmpty())?.value,
            start = it.start,
            count = it.count,
            delay = it.delay,
            publicName = urlRegex.find(it.method.orEmpty())?.value?.filter { symbol ->
                symbol != '\''
            },
        )
    }
}
