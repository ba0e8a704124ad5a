/*
 * Builds a main tab whose loaders run together, with one promo source swapped for a profile
 * loader. At construction it finds the first source whose URL resolves to the promo feed with the
 * channel style and replaces its loader with a ProfileSourceLoader. After each load it checks the
 * profile response at loader index 0. A 401 code stops paging and reduces the tab to the profile
 * item alone.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.ProfileFeedItem
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.ProfileSourceLoader
import ru.renritec.rutubecore.network.style.segment34

class ProfileTabLoader(
    sources: List<RtFeedSource>,
    executor: RtNetworkExecutor,
    auth: AuthorizationManager
) : DefaultTabLoaderExt(sources, executor, auth) {

    init {
        // A failure inside the search, such as a null source URL, is printed and leaves the
        // remaining loaders unchanged.
        try {
            for (i in 0 until sourceLoaders.size) {
                val source = (sourceLoaders[i] as BaseSourceLoader).rtFeedSource
                if (segment34(source.url!!, executor.endpoint.getUrl()) == "feeds/promo" &&
                    source.extra_params?.style == "channel")
                {
                    sourceLoaders[i] = ProfileSourceLoader(source, executor, auth)
                    source.inline_widget = false
                    source.order_number = 0
                    // Only the first matching source is replaced; later matches keep their default
                    // loaders.
                    break
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun useAllLoadersAtOnce(): Boolean {
        return true
    }

    private fun getProfile(): ProfileFeedItem? {
        // Reads only the loader at index 0, so the profile is found only when the replaced source
        // sits first in the list.
        return ((sourceLoaders.getOrNull(0) as? BaseSourceLoader)?.getLoadedItems())
            ?.getOrNull(0) as? ProfileFeedItem
    }

    override fun haveMore(): Boolean {
        // A 401 profile response means paging is over regardless of the other loaders' state.
        if (getProfile()?.profleResponse?.code == 401) {
            return false
        }

        return super.haveMore()
    }

    override fun loadMoreItems(onFinish: (items: List<FeedItem>?) -> Unit) {
        super.loadMoreItems { items ->
            val profile = getProfile()
            // Unauthorized: drop the other sources and show only the profile item
            if (profile?.profleResponse?.code == 401) {
                loadedItems.clear()
                // Starts at index 1 to keep the profile loader at index 0; marking the others as
                // added keeps them from being shown later.
                for (i in 1 until sourceLoaders.size) {
                    (sourceLoaders[i] as BaseSourceLoader).stopAndClear()
                    (sourceLoaders[i] as BaseSourceLoader).added = true
                }
                loadedItems.add(profile)
                onFinish(mutableListOf(profile))
            } else {
                onFinish(items)
            }
        }
    }
}
