/*
 * Feed item holding tabs plus optional current-tab, channel and category ids, styled with the Koin
 * tabs cell style.
 */
package ru.renritec.rutubecore.model.feeditems.tv

import org.koin.core.context.GlobalContext
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem
import unnamed.TvTab

class TabsFeedItem(
    val tabs: List<TvTab>,
    val currentTabId: Long? = null,
    val channelId: Int? = null,
    val catalogCategoryId: String? = null
) : FeedItem(
    null,
    cellStyle = run {
        GlobalContext.get().get<CellStylesProvider>().tabs()
    },
    null
) {
    // Always null, so no instance has an id of its own.
    override fun uniqueId(): String?  = null
}
