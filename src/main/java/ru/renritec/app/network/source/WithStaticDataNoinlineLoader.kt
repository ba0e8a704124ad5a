/*
 * Merges static items given to the loader with the pages fetched by the non-inline base loader.
 * The loadedItems getter rebuilds the list on every read. It uses loadedPageItems and the groups
 * that toTop, toMix and toOriginalDataHeader pick out of staticItems. Nothing is cached, so each
 * read reflects the pages loaded so far.
 */
package ru.renritec.app.network.source

import ru.renritec.app.ui.model.StaticItems
import ru.renritec.app.ui.model.toMix
import ru.renritec.app.ui.model.toOriginalDataHeader
import ru.renritec.app.ui.model.toTop
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

open class WithStaticDataNoinlineLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    lastSuccessResponse: RtResourceResponse?,
    style: CellStyle?,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    staticItems: List<StaticItems>?,
) : TvNonInlineSourceLoader(
    source,
    networkClient,
    auth,
    renritecHostProvider,
    lastSuccessResponse,
    style,
    staticItems = staticItems,
) {
    override val loadedItems: List<FeedItem>
        get() {
        // Fetched page items come first. The items of each group returned by toMix are appended
        // after them.
        val overrideLoadedItems = buildList {
            addAll(loadedPageItems)
            staticItems?.toMix()?.forEach {
                addAll(it.items)
            }
        }

        // Order of the result is top items, then the original-data header items, then the pages
        // and mix items. With 2 top, 1 header, 3 page and 1 mix item, that gives 2+1+3+1 = 7
        // items.
        return buildList {
            staticItems?.toTop()?.forEach {
                addAll(it.items)
            }
            // The header is added only above real content. With no page items and no mix items,
            // only the top items are returned. A null staticItems gives just the page items.
            if (overrideLoadedItems.isNotEmpty()) {
                staticItems?.toOriginalDataHeader()?.forEach {
                    addAll(it.items)
                }
                addAll(overrideLoadedItems)
            }
        }
    }
}
