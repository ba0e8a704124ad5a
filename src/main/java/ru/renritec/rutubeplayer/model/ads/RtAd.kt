package ru.renritec.rutubeplayer.model.ads

import java.io.Serializable
import ru.renritec.rutubeapi.network.request.options.RtAdType
import ru.renritec.rutubeapi.network.request.options.RtOptionsAdvert

/**
 * One advert slot of the options response as the ads controller plays it (written from its callers:
 * the ads controller, its AdPreloader/AdHelper and the player listeners). The slot's name carries its
 * type and its number in the block ("preroll", "midroll1"); times are in seconds.
 */
data class RtAd(
    val type: RtAdType,
    val index: Int,
    val url: String,
    val start: Float,
    val count: Int,
    val delay: Float,
    val xmlTimeout: Float,
    val adtimeout: Float,
) : Comparable<RtAd>, Serializable {

    /**
     * A midroll is shown up to its count; every other slot once.
     */
    val maxAdShowCount: Int
        get() = if (type == RtAdType.MIDROLL) count else 1

    fun isPreRollMidRollAdType(): Boolean =
        type == RtAdType.PREROLL || type == RtAdType.MIDROLL

    override fun compareTo(other: RtAd): Int =
        compareValuesBy(this, other, { it.start }, { it.index })
}

/**
 * Builds the slot from the options response's advert. A postroll starts at the end of the video
 * (duration, seconds). Null when there is no url or the name names no supported ad type.
 */
fun parseRtAd(url: String?, advert: RtOptionsAdvert, duration: Int): RtAd? {
    if (url.isNullOrBlank()) return null
    val name = advert.name?.trim()?.lowercase() ?: return null
    val typeName = name.takeWhile { it.isLetter() }
    val type = RtAdType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) }
        ?: return null
    if (!type.isSupported) return null
    val index = name.drop(typeName.length).takeWhile { it.isDigit() }.toIntOrNull() ?: 0
    return RtAd(
        type = type,
        index = index,
        url = url,
        start = if (type == RtAdType.POSTROLL) duration.toFloat() else advert.start ?: 0f,
        count = advert.count ?: 1,
        delay = advert.delay ?: 0f,
        xmlTimeout = advert.xmltimeout ?: 0f,
        adtimeout = advert.adtimeout ?: 0f,
    )
}
