package ru.renritec.rutubecore.model.feeditems.tv

import ru.renritec.rutubecore.network.style.CellStylesProvider
import di.core.DiContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.application.CoreApplication

/**
 * Модель поиска в канале
 *
 * @property authorId идентификатор канала
 */
class ChannelSearchFeedItem(val authorId: String) :
    FeedItem<Nothing?>(
        null,
        feedStyle = run {
            /**
             * The non-null cast throws if the root scope has no CellStylesProvider registered.
             */
            CoreApplication.appContext
            (DiContext.instance().registry.rootScope.get(CellStylesProvider::class, null, null) as CellStylesProvider)
                .channelSearchStyle()
        },
        null
    ) {
    // No id at all; authorId plays no part in identity.
    override fun uniqueId(): Nothing? {
        return null
    }
}
