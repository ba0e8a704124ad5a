/*
 * Feed item showing a placeholder text, styled with the text-placeholder cell style resolved from
 * Koin at construction.
 */
package ru.renritec.rutubecore.model.feeditems.tv

import org.koin.core.context.GlobalContext
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem

class PlaceholderFeedItem(
    val placeholder: String
) : FeedItem(
    null,
    cellStyle = kotlin.run {
        GlobalContext.get().get<CellStylesProvider>().textPlaceholder()
    },
    null
) {

    // Id is the text itself.
    override fun uniqueId() = placeholder
}
