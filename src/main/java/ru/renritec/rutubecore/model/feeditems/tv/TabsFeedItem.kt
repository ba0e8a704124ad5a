package ru.renritec.rutubecore.model.feeditems.tv

import ru.renritec.rutubecore.network.style.CellStylesProvider
import di.core.DiContext
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.model.tab.TvTab

class TabsFeedItem(
    val tabs: List<TvTab>,
    val currentTabId: Long? = null,
    val channelId: Int? = null,
    val catalogCategoryId: String? = null
) : FeedItem<String?>(
    null,
    feedStyle = run {
        /**
         * The style is resolved once per instance, at construction.
         */
        CoreApplication.appContext
        (DiContext
            .instance()
            .registry
            .rootScope
            .get(CellStylesProvider::class, null, null) as CellStylesProvider)
            .tabsStyle()
    },
    null
) {
    // No id: tabs, current tab, channel and category take no part in identity.
    override fun uniqueId(): String?  = null
}
