/*
 * Builds the loaders for a TV search tab. Sources whose URL points at the combined video-playlist
 * search go to a dedicated inline loader, and every other source is left to DefaultTabLoaderExt.
 * performanceManager is kept as a property so that it can also be handed to that dedicated loader.
 */
package ru.renritec.app.network.source

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.DeferredLoader
import ru.renritec.rutubecore.network.tab.main.SourceLoaderDeferred
import ru.renritec.showcase.data.model.feed.RtFeedSource

class TvSearchTabLoader(
    loaders: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    private val performanceManager: PerformanceManager,
) : DefaultTabLoaderExt(
    loaders,
    networkClient,
    auth,
    renritecHostProvider,
    performanceManager = performanceManager,
) {

    companion object {}

    // Chosen before the base's rules, which give every inline widget source (as the search's are) the base's inline loader.
    override fun createLoader(source: RtFeedSource): DeferredLoader {
        // A plain substring test on the URL, so any URL that contains this fragment takes this
        // branch, whatever its prefix or query. A null url becomes empty and falls through to the
        // base.
        return if (source.url.orEmpty().contains("search/combined/video_playlist")) {
            // Wrapped in SourceLoaderDeferred so that the result fits createLoader's
            // DeferredLoader return type.
            SourceLoaderDeferred(TvSearchVideoPlaylistInlineSourceLoader(
                source,
                networkClient,
                auth,
                renritecHostProvider,
                performanceManager = performanceManager
            ))
        } else {
            super.createLoader(source)
        }
    }
}
