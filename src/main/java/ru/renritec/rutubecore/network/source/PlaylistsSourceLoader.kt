package ru.renritec.rutubecore.network.source

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Loads a playlists source (a channel's or the user's playlist list) page by page like any
 * non-inline source, and tells how its last load ended, which PlaylistsTabLoader hands on as
 * the tab's ExtraLoadInfo.
 *
 * Written from PlaylistsTabLoader's calls.
 */
class PlaylistsSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : NonInlineSourceLoader(source, networkClient, auth, renritecHostProvider), ExtraLoadInfo {

    /**
     * Null until a response code is known. A code outside 2xx is an Error with that code; a valid
     * response that brought no playlists is Empty; otherwise None.
     */
    override val loadInfo: LoadInfo?
        get() {
            val code = responseCode ?: return null
            return when {
                code !in 200..299 -> LoadInfo.Error(code)
                loadedItems.isEmpty() -> LoadInfo.Empty
                else -> LoadInfo.None
            }
        }
}
