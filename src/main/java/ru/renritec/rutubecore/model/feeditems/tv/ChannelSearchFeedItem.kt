package ru.renritec.rutubecore.model.feeditems.tv

import org.koin.core.context.GlobalContext
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * Модель поиска в канале
 *
 * @property authorId идентификатор канала
 */
class ChannelSearchFeedItem(val authorId: String) :
    FeedItem(
        null,
        cellStyle = run {
            /**
             * Koin throws here if no CellStylesProvider is registered.
             */
            GlobalContext.get().get<CellStylesProvider>().channelSearch()
        },
        null
    ) {
    // No id at all; authorId plays no part in identity.
    override fun uniqueId(): Nothing? {
        return null
    }
}
