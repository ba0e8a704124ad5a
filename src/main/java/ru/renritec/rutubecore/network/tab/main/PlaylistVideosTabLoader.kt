/*
 * Tab loader for the videos of one playlist. newInstance wraps a url in a single RtFeedSource, and
 * loaderForSource chooses the source loader from the playlist type parsed out of that url.
 * loadInfo, required by FeedSourceLoader, comes from the first entry of sourceLoaders that
 * implements ExtraLoadInfo.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.ExtraLoadInfo
import ru.renritec.rutubecore.network.source.FeedSourceLoader
import ru.renritec.rutubecore.network.source.LoadInfo
import ru.renritec.rutubecore.network.source.PlaylistFutureVideosSourceLoader
import ru.renritec.rutubecore.network.source.PlaylistVideosSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper

/**
 * Private, so instances come only from newInstance, each with exactly one source.
 */
class PlaylistVideosTabLoader private constructor(
    networkClient: NetworkClient,
    sources: List<RtFeedSource>,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
) :
    DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider), FeedSourceLoader {

    companion object {
        /**
         * Creates one source for the url. playlistName becomes its title (the source's name) and
         * may be null.
         */
        fun newInstance(url: String, networkClient: NetworkClient, auth: AuthorizationManager, renritecHostProvider: RenritecHostProvider, playlistName: String? = null): PlaylistVideosTabLoader {
            return PlaylistVideosTabLoader(
                networkClient,
                listOf(
                    RtFeedSource(
                        url = url,
                        extraParams = RtFeedExtraParams(),
                        name = playlistName,
                    )
                ),
                auth,
                renritecHostProvider
            )
        }
    }

    override fun loaderForSource(source: RtFeedSource): BaseSourceLoader {
        // A url with no parsable playlist id is not rejected here; it reaches resolvePlaylistType
        // as an empty id.
        val playlistType =
            PlaylistsHelper.resolvePlaylistType(PlaylistsHelper.parsePlaylistIdFromUrl(source.url, renritecHostProvider) ?: "")
        // There is no else branch, so this when expression must be exhaustive, and a new
        // PlaylistType value will not compile until it is mapped here.
        return when (playlistType) {
            PlaylistsHelper.PlaylistType.CUSTOM -> PlaylistVideosSourceLoader(source, networkClient, auth, renritecHostProvider)
            PlaylistsHelper.PlaylistType.FUTURE -> PlaylistFutureVideosSourceLoader(
                source,
                networkClient,
                auth,
                renritecHostProvider
            )
        }
    }

    /**
     * Null when no source loader implements ExtraLoadInfo or the first one that does has a null
     * loadInfo; later matches are never consulted.
     */
    override val loadInfo: LoadInfo?
        get() = sourceLoaders
            .firstOrNull { it is ExtraLoadInfo }
            ?.let { (it as? ExtraLoadInfo)?.loadInfo }
}
