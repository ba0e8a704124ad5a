package ru.renritec.rutubecore.model.feeditems.tv

import ru.renritec.rutubecore.network.style.CellStylesProvider
import di.core.DiContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.application.CoreApplication

/**
 * The cell style is read from the root DI scope when the item is built, so CellStylesProvider must
 * be registered first.
 */
class ChannelDescriptionFeedItem(
    val channelName: String,
    val channelDescription: String
) : FeedItem<String>(
    null,
    feedStyle = run {
        CoreApplication.appContext
        (DiContext
            .instance()
            .registry
            .rootScope
            .get(CellStylesProvider::class, null, null) as CellStylesProvider)
            .channelDescriptionStyle()
    }
) {

    // The description text is the id, so items differing only in channel name share one id.
    override fun uniqueId() = channelDescription
}
