package ru.renritec.app.model.feeditems

import java.io.Serializable
import kotlin.jvm.Transient
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle

/**
 * The app's feed items are rutubecore feed items: feed source, cell style and position live in the
 * rutubecore base. The app loader an item came from stays here as appSourceLoaderFrom (the app
 * BaseSourceLoader is no rutubecore SourceLoader); items made by a rutubecore loader pass it as
 * loader, the base's sourceLoaderFrom, and an item's product goes to the base's product.
 */
abstract class FeedItem(feedSource: RtFeedSource?,
                   cellStyle: CellStyle,
                   sourceLoaderFrom: BaseSourceLoader? = null, position: Int? = null,
                   loader: SourceLoader? = null, product: Int? = null) :
    ru.renritec.rutubecore.model.feeditems.FeedItem(feedSource, cellStyle, loader, position, product), Serializable {
    @Transient val appSourceLoaderFrom: BaseSourceLoader? = sourceLoaderFrom

    override fun equals(other: Any?): Boolean {
        // Equality is by uniqueId alone; items with a null id are never equal, even to themselves.
        return other != null && other is FeedItem && uniqueId() != null && uniqueId() == other.uniqueId()
    }
    abstract override fun uniqueId(): String?
}
