package ru.renritec.app.model.feeditems

import java.io.Serializable
import kotlin.jvm.Transient
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle

abstract class FeedItem(val feedSource: RtFeedSource?,
                   val cellStyle: CellStyle,
                   @Transient val sourceLoaderFrom: BaseSourceLoader? = null, var position: Int? = null) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Equality is by uniqueId alone; items with a null id are never equal, even to themselves.
        return other != null && other is FeedItem && uniqueId() != null && uniqueId() == other.uniqueId()
    }
    abstract fun uniqueId(): String?
}
