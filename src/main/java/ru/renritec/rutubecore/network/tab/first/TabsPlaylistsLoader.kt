/*
 * Loads two playlist feeds for a user page at the same time, the user's own playlists and the
 * favourites, and reports which tabs to show. load cancels any earlier run, sets a new request id,
 * builds both PlaylistsTabLoader instances and then awaits their first pages inside a coroutine.
 * If both pages are empty, a single placeholder tab backed by a stub loader is stored. Otherwise
 * favourites and personal tabs are stored in that order. The listener gets the tab keys and a
 * response with the section title, on the scope's default dispatcher.
 */
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.helper.PlaylistsSourceBuilder as PlaylistsRequest
import ru.renritec.core.ResourcesProvider
import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.PlaylistsTabLoader
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.rutubecore.ui.channels.StubTabLoader
import ru.renritec.showcase.data.model.RtFeedResponse

class TabsPlaylistsLoader(
    url: String,
    private val userId: String,
    auth: AuthManager,
    networkClient: NetworkClient,
    private val resourcesProvider: ResourcesProvider,
    private val renritecHostProvider: RenritecHostProvider,
) : BaseTabLoader(url, networkClient, auth) {

    /**
     * The id goes through toLong().toString(), so "007" compares as "7"; a non-numeric id throws
     * NumberFormatException here at construction.
     */
    private val isCurrentUser = auth.currentUser.value?.userId?.toLong()?.toString() == userId

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and cancel() clears only the
     * children, so the scope stays usable for later load calls.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Reading these before load assigns them throws.
     */
    private var personalPlaylistsTabLoader: PlaylistsTabLoader by Delegates.notNull()
    private var favouritePlaylistsTabLoader: PlaylistsTabLoader by Delegates.notNull()

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        // Cancelling first stops a previous run from calling the listener after this request has
        // started.
        cancel()
        requestId = UUID.randomUUID().toString()

        personalPlaylistsTabLoader = createTabLoader(PlaylistsRequest.PlaylistSourceType.User(userId))
        favouritePlaylistsTabLoader = createTabLoader(PlaylistsRequest.PlaylistSourceType.Favorite)

        scope.launch {
            val personalTabDeferred = async { awaitPlaylists(personalPlaylistsTabLoader) }
            val favouriteTabDeferred = async { awaitPlaylists(favouritePlaylistsTabLoader) }

            // Both requests already run concurrently, so the order of the awaits does not change
            // the total wait.
            val favouriteTab = favouriteTabDeferred.await()
            val personalTab = personalTabDeferred.await()

            tabLoaders = when {
                favouriteTab.isEmpty() && personalTab.isEmpty() -> {
                    // Placeholder key with an empty title and id -1.
                    val emptyTabKey = Tab("", -1L)
                    linkedMapOf(emptyTabKey to EmptyTabLoader.EMPTY)
                }

                else -> {
                    val favouritesKey = Tab(resourcesProvider.getString(R.string.feed_playlist_favorite), 0L)
                    val personalKey = Tab(resourcesProvider.getString(R.string.feed_playlist_current_user), 1L)
                    // linkedMapOf keeps insertion order, so favourites (id 0) comes before
                    // personal (id 1).
                    linkedMapOf(
                        favouritesKey to favouritePlaylistsTabLoader,
                        personalKey to personalPlaylistsTabLoader
                    )
                }
            }

            val keys = requireNotNull(tabLoaders).keys
            listener.invoke(
                keys.toList(), RtFeedResponse(
                    title = resourcesProvider.getString(R.string.feed_playlist_section_title)
                )
            )
        }
    }

    override fun cancel() {
        requestId = null
        // This cancels the running launch, and through it the suspended awaitPlaylists calls,
        // whose handlers then stop their loaders.
        scope.coroutineContext.cancelChildren()
    }

    private fun createTabLoader(source: PlaylistsRequest.PlaylistSourceType): PlaylistsTabLoader {
        // The builder yields one source, which is wrapped in a single-element list.
        val tabLoader = PlaylistsRequest(renritecHostProvider = renritecHostProvider, sourceType = source).apply {
            // Every source except favourites is told whether the viewer owns the playlists
            if (source !is PlaylistsRequest.PlaylistSourceType.Favorite) {
                withAllowEmpty(isCurrentUser)
            }
        }.build().let(::listOf)
            .let { urls ->
                PlaylistsTabLoader(
                    sources = urls,
                    networkClient = networkClient,
                    auth = auth,
                    renritecHostProvider = renritecHostProvider
                )
            }
        return tabLoader
    }

    private suspend fun awaitPlaylists(tabLoader: PlaylistsTabLoader): List<FeedItem> {

        // Suspends until RequestConfigurator resumes the continuation; skipCache forces a fresh
        // fetch.
        return suspendCancellableCoroutine { continuation ->
            tabLoader.loadMoreItems(RequestConfigurator(continuation), skipCache = true)
            continuation.invokeOnCancellation(PlaylistsCancelHandler(loader = tabLoader))
        }
    }

    /**
     * All TabLoader calls go to a stub with no items; EMPTY is one shared instance.
     */
    class EmptyTabLoader : TabLoader by StubTabLoader(emptyList()) {
        companion object {
            val EMPTY: EmptyTabLoader = EmptyTabLoader()
        }
    }
}
