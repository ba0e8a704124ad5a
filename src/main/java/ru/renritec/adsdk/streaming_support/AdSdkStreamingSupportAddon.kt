/*
 * Registers a playlist-parser addon that acts as its own video type rule for stream videos, with
 * only the preroll category in its supported ad mask.
 */
package ru.renritec.adsdk.streaming_support

import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.shared.adplaylist.VideoTypeRule
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdCategory
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

/**
 * @suppress
 */
object AdSdkStreamingSupportAddon : AdSdkAddon.AdPlaylistParserAddon, VideoTypeRule {

    override val id: String = "StreamingSupportAddon"
    /**
     * Returns this same object, so the addon and its rule share one set of values.
     */
    override val videoTypeRule: VideoTypeRule get() = this
    override val applicableForType: VideoType = VideoType.STREAM_VIDEO

    override val supportedRealAdTypes = AdCategory.PREROLL.asMask()

}
