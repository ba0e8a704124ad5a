// OwnPlaylistsTabLoader, written from its caller FeedPresenter, which tells this tab's loader apart by its type.
package ru.renritec.rutubecore.network.tab.first

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The loader of the own playlists tab: a default feed over the user's playlist sources.
 * FeedPresenter treats a tab of it with no URL as having all playlists empty.
 */
class OwnPlaylistsTabLoader(
    sources: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false
) : DefaultTabLoaderExt(sources, networkClient, auth, renritecHostProvider, isTablet)
