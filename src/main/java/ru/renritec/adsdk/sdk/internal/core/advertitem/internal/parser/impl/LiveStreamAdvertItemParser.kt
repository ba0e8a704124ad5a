/*
 * Parses advert items for a live stream by logging a debug line and then delegating unchanged to
 * the shared BaseAdvertItemParser parse. The only other thing it contributes is a
 * LivestreamAdvertItemPlaylistBuilder, which it supplies through getPlaylistBuilder.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.impl

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.base.BaseAdvertItemParser
import ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.internal.LivestreamAdvertItemPlaylistBuilder
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemPlaylist

internal class LiveStreamAdvertItemParser : BaseAdvertItemParser() {

    override val tag: String = "LiveStreamAdvertItemParser"

    override fun parse(
        videoId: String,
        advertItems: Collection<WrCollectionAdvertItem>?,
        contentDuration: Ms?,
    ): AdvertItemPlaylist? {
        Logger.d(tag) { "парсинг AdvertItem для live стрима" }
        
        return super.parse(
            videoId = videoId,
            advertItems = advertItems,
            contentDuration = contentDuration,
        )
    }

    /**
     * contentDuration is ignored here because the live builder fixes its own duration at zero, so
     * only groups that start at offset zero are kept.
     */
    override fun getPlaylistBuilder(contentDuration: Ms): LivestreamAdvertItemPlaylistBuilder {
        return LivestreamAdvertItemPlaylistBuilder()
    }
}
