/*
 * Tab loader that turns each feed source into a PlaylistsSourceLoader and exposes, as
 * FeedSourceLoader.loadInfo, the load info of the first of its source loaders that implements
 * ExtraLoadInfo.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.network.source.ExtraLoadInfo
import ru.renritec.rutubecore.network.source.FeedSourceLoader
import ru.renritec.rutubecore.network.source.LoadInfo
import ru.renritec.rutubecore.network.source.PlaylistsSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource

class PlaylistsTabLoader(
    networkClient: NetworkClient,
    sources: List<RtFeedSource>,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) :
    DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider), FeedSourceLoader {

    /**
     * Declared to return PlaylistsSourceLoader; each call builds a new loader that shares the
     * tab's network client, auth and host provider.
     */
    override fun loaderForSource(source: RtFeedSource): PlaylistsSourceLoader {
        return PlaylistsSourceLoader(source, networkClient, auth, renritecHostProvider)
    }

    override val loadInfo: LoadInfo?
        get() = sourceLoaders
            .firstOrNull { it is ExtraLoadInfo }
            ?.let { (it as? ExtraLoadInfo)?.loadInfo }
}
