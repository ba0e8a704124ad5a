package ru.renritec.rutubecore.model.feeditems.tv

import cellstyles.CellStylesProvider
import di.core.DiContext
import ru.renritec.common.showcase.ui.common.feed.model.FeedItem
import ru.renritec.rutubecore.application.CoreApplication

class PlaceholderFeedItem(
    val placeholder: String
) : FeedItem<String>(
    null,
    feedStyle = run {
        CoreApplication.appContext
        (DiContext
            .instance()
            .registry
            .rootScope
            .get(CellStylesProvider::class, null, null) as CellStylesProvider)
            .placeholderStyle()
    },
    null
) {

    // The placeholder text is the id, so equal texts give equal ids.
    override fun uniqueId() = placeholder
}
