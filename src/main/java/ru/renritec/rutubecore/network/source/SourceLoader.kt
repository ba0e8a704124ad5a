/*
 * Exposes a loader's feed items as a playlist together with the feed source they came from.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

/**
 * Загрузчик данных ленты
 */
interface SourceLoader {
    val playlist: List<DefaultFeedItem>
    val rtFeedSource: RtFeedSource
}
