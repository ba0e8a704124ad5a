/*
 * Wraps the default tab loader so channel search results reach the caller only when every source
 * loader's last response code is 200 to 204; otherwise the callback gets null, and a successful
 * null list becomes an empty list, separating failure from no results.
 */
package ru.renritec.app.network.tab

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.showcase.data.model.feed.RtFeedSource

class ChannelSearchTabsLoader(
    loaders: MutableList<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : DefaultTabLoaderExt(loaders, networkClient, auth, renritecHostProvider) {

    /**
     * После загрузки результатов из источников дополнительно проверяем на успешность запросов
     */
    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        super.loadMoreItems(skipCache) {
            // Response codes are read inside the parent's callback.
            if (isLoadersLastResponseSuccess()) {
                onFinish(it ?: emptyList())
            } else {
                onFinish(null)
            }
        }
    }

    fun isLoadersLastResponseSuccess(): Boolean {
        // With no source loaders, all() returns true.
        return sourceLoaders.all { sourceLoader ->
            sourceLoader.responseCode in 200..204
        }
    }
}
