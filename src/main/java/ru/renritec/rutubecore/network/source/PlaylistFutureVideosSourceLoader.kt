package ru.renritec.rutubecore.network.source

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Loads the videos of the "future" (watch later) playlist; its source url is the playlist/future
 * feed, paged and read like a custom playlist's.
 *
 * Written from PlaylistVideosTabLoader's calls.
 */
class PlaylistFutureVideosSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : PlaylistVideosSourceLoader(source, networkClient, auth, renritecHostProvider)
