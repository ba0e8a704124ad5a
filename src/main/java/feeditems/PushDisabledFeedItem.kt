package feeditems

import java.io.Serializable
import org.koin.core.context.GlobalContext
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The header the notifications feed puts first while push notifications are off (written from the
 * rutubecore FeedPresenter's calls: added once with an empty source, told by its type, cleared when
 * notifications are on again). Its cell is the provider's pushDisabled style.
 */
class PushDisabledFeedItem(feedSource: RtFeedSource?) : FeedItem(
    feedSource = feedSource,
    cellStyle = GlobalContext.get().get<CellStylesProvider>().pushDisabled()
), Serializable {

    private companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * One header per feed, so every instance has the same identity.
     */
    override fun uniqueId(): String = "push_disabled"
}
