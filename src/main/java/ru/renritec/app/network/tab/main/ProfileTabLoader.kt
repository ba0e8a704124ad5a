/*
 * Loads the "Profile" tab from its sources. On construction, the first promo source whose extra
 * params have the "channel" style is replaced by a ChannelFeedSource and marked inline with order
 * 0. After the first pages load, a 401 in the profile item of the first loader cuts the tab down
 * to that item alone. In that case the other loaders are cleared and collapsed, and paging is
 * switched off.
 */
package ru.renritec.app.network.tab.main

import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.ProfileFeedItem
import ru.renritec.app.network.source.ChannelFeedSource
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

/**
 * Загрузчик для таба "Профиль"
 */
class ProfileTabLoader(
        sources: List<RtFeedSource>,
        executor: RtNetworkExecutor,
        auth: AuthorizationManager
) : DefaultTabLoader(sources, executor, auth, null) {

    init {
        try {
            // Первый промо-источник со стилем "channel" заменяется источником канала
            for (i in 0 until sourceLoaders.size) {
                val feedSource = sourceLoaders[i].feedSource
                // A source with no URL throws here, and the catch below swallows it, which ends
                // the search early.
                val feedUrl = feedSource.url!!
                val style = CellStyleResolver.resolve(feedUrl, executor.endpoint.getUrl())
                if (style != "feeds/promo") continue
                val rtFeedExtraParams = feedSource.extraParams ?: continue
                if (rtFeedExtraParams.style == "channel") {
                    sourceLoaders[i] = ChannelFeedSource(feedSource, executor, auth)
                    // These flags are set on the original source object, the same one handed to
                    // ChannelFeedSource.
                    feedSource.inlineWidget = true
                    feedSource.order_number = 0
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun buildFeedItems() : ProfileFeedItem? {
        // Null unless the first loader's first item is a ProfileFeedItem.
        return sourceLoaders.getOrNull(0)?.feedItems?.getOrNull(0) as? ProfileFeedItem
    }

    override fun loadAllFirstPages(onFinish: (List<FeedItem>) -> Unit) {
        super.loadAllFirstPages { items ->
            buildFeedItems()?.let {
                if (it.profleResponse.code == 401) {
                    mutableItems.clear()
                    // Starts at 1 because loader 0 holds the profile item that is kept.
                    for (i in 1 until sourceLoaders.size) {
                        sourceLoaders[i].clearItems()
                        sourceLoaders[i].setCollapsed(true)
                    }
                    mutableItems.add(it)
                    // The callback gets a new list holding only the profile item, not mutableItems
                    // itself.
                    onFinish(mutableListOf(it))
                    return@loadAllFirstPages
                }
            }
            onFinish(items)
        }
    }

    override fun hasMoreItems(): Boolean {
        // Stays false for as long as the profile response is a 401, so an unauthorized profile
        // never pages.
        return if (buildFeedItems()?.profleResponse?.code == 401) {
            false
        } else super.hasMoreItems()
    }
}
