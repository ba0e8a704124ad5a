/*
 * Channel name-and-description feed item, styled by the Koin-provided description cell style.
 */
package ru.renritec.rutubecore.model.feeditems.tv

import org.koin.core.context.GlobalContext
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem

class ChannelDescriptionFeedItem(
    val channelName: String,
    val channelDescription: String
) : FeedItem(
    null,
    cellStyle = run {
        GlobalContext.get().get<CellStylesProvider>().description()
    }
) {

    // Identity is the description text alone; equal descriptions give equal ids.
    override fun uniqueId() = channelDescription
}
