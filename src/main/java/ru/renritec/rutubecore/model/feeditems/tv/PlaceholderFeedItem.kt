package ru.renritec.rutubecore.model.feeditems.tv

import ru.renritec.rutubecore.network.style.CellStylesProvider
import di.core.DiContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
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
