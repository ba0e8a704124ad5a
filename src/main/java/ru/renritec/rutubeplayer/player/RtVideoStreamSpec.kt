/*
 * Describes one stream to play by URL, protocol, optional DRM token, captions and advert data, and
 * gives it value equality over all five fields, the private drmToken included.
 */
package ru.renritec.rutubeplayer.player

import ru.renritec.rutubeapi.network.request.options.RtVideoCaptions
import ru.renritec.tv.feature.legacyplayer.model.RtStreamProtocol

class RtVideoStreamSpec(
    val url: String,
    val protocol: RtStreamProtocol,
    private val drmToken: String? = null,
    val subtitles: List<RtVideoCaptions>? = null,
    val advertData: AdvertData? = null,
) {
    /**
     * Fields are compared with ==, so subtitle lists match by content and a null matches only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RtVideoStreamSpec) return false

        if (url != other.url) return false
        if (protocol != other.protocol) return false
        if (drmToken != other.drmToken) return false
        if (subtitles != other.subtitles) return false
        if (advertData != other.advertData) return false

        return true
    }

    /**
     * Mirrors equals with the same fields and a factor of 31, a null field adding 0, so equal
     * specs hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + protocol.hashCode()
        result = 31 * result + (drmToken?.hashCode() ?: 0)
        result = 31 * result + (subtitles?.hashCode() ?: 0)
        result = 31 * result + (advertData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RtVideoStreamSpec(url=$url, protocol=$protocol, drmToken=$drmToken, subtitles=$subtitles, advertData=$advertData)"
    }
}
