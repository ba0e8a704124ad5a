/*
 * Describes one stream to play: its url and protocol, with an optional DRM token, subtitle list
 * and advertising ids.
 */
package ru.renritec.tv.feature.legacyplayer.player

import ru.renritec.rutubeapi.network.request.options.RtVideoCaptions
import ru.renritec.tv.feature.legacyplayer.model.RtStreamProtocol

data class RtVideoStreamSpec(
    val url: String,
    val protocol: RtStreamProtocol,
    val drmToken: String? = null,
    val subtitles: List<RtVideoCaptions>? = null,
    val advertData: AdvertData? = null,
)
