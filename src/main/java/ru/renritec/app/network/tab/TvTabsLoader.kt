/*
 * Loads one feed url and turns the response into an ordered map of tabs to tab loaders, then
 * reports the result to a listener or a suspended caller. load runs on a main-thread scope and
 * moves each network request to the IO dispatcher. Depending on the url kind and the response
 * fields, it may fetch a second feed (a related showcase or a content url), or a channel owner's
 * profile and pinned playlists, before it builds tabs. The built map is kept in loadedTabs for
 * getTabLoader and toFeedItems, and the listener usually fires only after the first tab's loader
 * has loaded its items. Every new load first cancels the coroutines of the previous one through
 * stopLoading.
 */
package ru.renritec.app.network.tab

import androidx.annotation.StringRes
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.model.datasource.StaticDataSource
import ru.renritec.app.network.source.SubscriptionsLoader
import ru.renritec.app.network.source.WithStaticDataNoinlineLoader
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.bodyAsync
import ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManager
import ru.renritec.multiplatform.shared.video.reactions.store.StubChangeReactionsManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.ChannelType
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.model.feeditems.tv.PlaceholderFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.rutubecore.network.source.isNeedAddCacheControlHeader
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse

/**
 * skipCache applies to the feed requests and to the first tab's page load in the tabs path;
 * staticDataSource supplies static items keyed by the raw url, and without it those loaders get
 * null.
 */
class TvTabsLoader(
    internal val url: String,
    private val networkExecutor: RtNetworkExecutor,
    internal val networkClient: NetworkClient,
    private val auth: AuthorizationManager,
    private val renritecHostProvider: RenritecHostProvider,
    private val staticDataSource: StaticDataSource? = null,
    private val changeReactionsManager: ChangeReactionsManager = StubChangeReactionsManager(),
    private val skipCache: Boolean = false,
    private val isTv: Boolean = false,
    /**
     * Applied to every feed request of this loader after its own settings (the TV showcase adds
     * its version and platform parameters here).
     */
    internal val configureTabLoader: (HttpRequestBuilder) -> Unit = {},
    private val resourcesProvider: ResourcesProvider
) {

    // load's coroutine and the listener calls it makes run on the main thread; each request is
    // moved to Dispatchers.IO with withContext. stopLoading cancels only the children of this
    // scope, so the scope stays usable for later loads.
    private val loaderScope = CoroutineScope(Dispatchers.Main)

    /** The job of the last load; callers skip a new load while it is active. */
    var loadJob: Job? = null
        private set
    // Replaced each time tabs are built and null until then. Its insertion order is the tab order,
    // and the first entry is the tab whose items were loaded along with the response.
    var loadedTabs: Map<Tab, ITabLoader>? = null
        private set

    /**
     * The user communications (ad banners) by tab id; the showcase drops a tab's entry once its
     * banner is closed.
     */
    var communications: Map<Long, UserCommunication> = emptyMap()

    val activeTabState = MutableStateFlow<Tab?>(null)

    // Bridges the callback form to a suspending call: the listener resumes the continuation, and
    // cancelling the caller cancels the loader's running coroutines.
    suspend fun load(): TvTabLoaderResponse =
        suspendCancellableCoroutine { continuation ->
            load { continuation.resume(it) }
            continuation.invokeOnCancellation { stopLoading() }
        }

    fun load(listener: (TvTabLoaderResponse) -> Unit) {
        // Cancels a load that is still running, so only the latest call's coroutine goes on to
        // build tabs.
        stopLoading()
        loadJob = loaderScope.launch {
            // The repaired url is what gets requested and handed to tab loaders. The raw url is
            // still used for cache decisions, url-kind checks and static data lookups.
            val repairedUrl = repairApiUrl(url, renritecHostProvider)
            val response = withContext(Dispatchers.IO) {
                requestFeed(repairedUrl, url)
            }

            // A null response means the first request failed with something other than
            // cancellation.
            if (response == null) {
                handleFailureResponse(listener)
                return@launch
            }

            val host = renritecHostProvider.hostWithApiPath
            // The branch order matters: a related showcase beats every url kind. Then tv show and
            // person urls with a non-blank content url, then the same kinds without one, then user
            // channels, and last a plain feed. For example, a tv show url whose response has
            // content "c" leads to a second request for "c".
            if (response.relatedShowcase != null) {
                val shRep =
                    repairApiUrl(response.relatedShowcase.orEmpty(), renritecHostProvider)
                val shResponse = withContext(Dispatchers.IO) {
                    requestFeed(shRep, response.relatedShowcase.orEmpty())
                }
                if (shResponse == null) {
                    // shResponse is null here, so the listener gets a null response and no alert
                    // type. A failed first request instead gets an empty response and a general
                    // error.
                    listener(TvTabLoaderResponse(tabs = null, response = shResponse))
                } else {
                    onTabsLoaded(shRep, shResponse, listener)
                }
            } else if (RtUrlUtils.isTvShow(url, host) && !response.content.isNullOrBlank()) {
                val contentRep =
                    repairApiUrl(response.content.orEmpty(), renritecHostProvider)
                val contentResponse = withContext(Dispatchers.IO) {
                    requestFeed(contentRep, response.content.orEmpty())
                }
                if (contentResponse == null) {
                    listener(TvTabLoaderResponse(tabs = null, response = contentResponse))
                } else {
                    // The tabs come from the content feed, while the show's own response travels
                    // along as relatedTv.
                    contentResponse.relatedTv = response
                    onTabsLoaded(contentRep, contentResponse, listener)
                }
            } else if (RtUrlUtils.isPerson(url, host) && !response.content.isNullOrBlank()) {
                val contentRep =
                    repairApiUrl(response.content.orEmpty(), renritecHostProvider)
                val contentResponse = withContext(Dispatchers.IO) {
                    requestFeed(contentRep, response.content.orEmpty())
                }
                if (contentResponse == null) {
                    listener(TvTabLoaderResponse(tabs = null, response = contentResponse))
                } else {
                    contentResponse.relatedPerson = response
                    onTabsLoaded(contentRep, contentResponse, listener)
                }
            } else if (RtUrlUtils.isTvShow(url, host) && response.content.isNullOrBlank()) {
                // With no separate content feed, the show's response serves as both the tab source
                // and its own relatedTv.
                response.relatedTv = response
                onTabsLoaded(repairedUrl, response, listener)
            } else if (RtUrlUtils.isPerson(url, host) && response.content.isNullOrBlank()) {
                response.relatedPerson = response
                onTabsLoaded(repairedUrl, response, listener)
            } else if (RtUrlUtils.isUserChannel(url, host)) {
                // A user channel url without an extractable user id is treated as a plain feed.
                val userId = RtUrlUtils.getUserIdFromUserChannelUrl(url, host)
                if (userId == null) {
                    onTabsLoaded(repairedUrl, response, listener)
                    return@launch
                }
                val me = renritecHostProvider.hostWithApiPath + "profile/user/$userId"
                val author = withContext(Dispatchers.IO) {
                    requestProfile(me)
                } ?: run {
                    listener(TvTabLoaderResponse(tabs = null, response = response))
                    return@launch
                }
                // A failed pinned playlists request gives null and does not stop the channel from
                // loading.
                val pinnedPlaylistInfo = tryLoadPinnedPlaylists(userId)
                val personFeedSource =
                    author.toRtFeedResponse().apply {
                        // The profile's subscription url is replaced with one built from the user
                        // id for the USER_CHANNEL channel type.
                        this.fixSubscriptionUrl(
                            RtUrlUtils.createSubscriptionUrl(
                                id = userId,
                                endpointUrl = host,
                                channelType = ChannelType.USER_CHANNEL
                            )
                        )
                    }
                response.relatedPerson = personFeedSource
                // Channel tabs come from ChannelTabsBuilder rather than from response.tabs, and
                // communications are not refreshed on this path.
                onChannelTabsLoaded(
                    repairedUrl = repairedUrl,
                    response = response,
                    pinnedPlaylistInfo = pinnedPlaylistInfo,
                    listener = listener
                )
            } else {
                onTabsLoaded(repairedUrl, response, listener)
            }
        }
    }

    /**
     * One feed request (written from its calls in load). The cache is skipped when the loader is
     * built to skip it or the original url is one of the uncached feeds; the loader's own request
     * settings are applied last. Cancellation is propagated, any other failure gives null.
     */
    private suspend fun requestFeed(requestUrl: String, originalUrl: String): RtFeedResponse? =
        runCatching {
            networkClient
                .executeRequest {
                    url(requestUrl)
                    // Inside this block, the plain skipCache is the emulator setting, so the
                    // loader's own flag has to be qualified. The cache is skipped if either the
                    // flag is set or the raw url calls for the header.
                    cacheControlEmulator { skipCache = this@TvTabsLoader.skipCache || isNeedAddCacheControlHeader(originalUrl) }
                    connectionRetriverEnabled = true
                    // Runs last so the caller's settings can override the url and flags set above.
                    configureTabLoader(this)
                }
                .bodyAsync<RtFeedResponse>()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    /**
     * The channel owner's profile (written from its call in load, as ChannelTabsLoader requests
     * the same profile/user url): never cached, null on failure, cancellation propagated.
     */
    private suspend fun requestProfile(profileUrl: String): RtProfileResponse? =
        runCatching {
            networkClient
                .executeRequest {
                    url(profileUrl)
                    parameter("picture_type", "ios")
                    cacheControlEmulator { skipCache = true }
                    connectionRetriverEnabled = true
                }
                .bodyAsync<RtProfileResponse>()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    // Reports a failed first request with no tabs, an empty RtFeedResponse and a general error
    // alert for the UI.
    private fun handleFailureResponse(listener: (TvTabLoaderResponse) -> Unit) {
        if (url.contains("v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts")) {
            listener(
                TvTabLoaderResponse(
                    tabs = null,
                    response = RtFeedResponse(),
                    additionalError = AlertType.GENERAL_ERROR
                )
            )
        } else {
            listener(
                TvTabLoaderResponse(
                    tabs = null,
                    response = RtFeedResponse(),
                    additionalError = AlertType.GENERAL_ERROR
                )
            )
        }
    }

    private suspend fun tryLoadPinnedPlaylists(userId: Int): List<PinnedPlaylistsResponse.Playlist>? =
        withContext(Dispatchers.IO) {
            // Requests the first page of at most five pinned playlists, with the ordering and
            // video limit given as query parameters.
            val me = renritecHostProvider.hostWithApiPath +
                    "v1/" + "channels/$userId/pinned_playlists?page=1&limit=5&order_by=created_ts_desc&limit_video=0"

            // Cancellation is propagated, any other failure yields null
            val flowPinnedPlaylists = runCatching {
                networkClient
                    .executeRequest {
                        url(me)
                        cacheControlEmulator { skipCache = true }
                        connectionRetriverEnabled = true
                    }
                    .bodyAsync<PinnedPlaylistsResponse>()
            }.onFailure { if (it is CancellationException) throw it }

            // Only the results list is kept, and a failed request becomes null.
            flowPinnedPlaylists.getOrNull()?.results
        }

    private fun onChannelTabsLoaded(
        repairedUrl: String,
        response: RtFeedResponse,
        pinnedPlaylistInfo: List<PinnedPlaylistsResponse.Playlist>?,
        listener: (TvTabLoaderResponse) -> Unit
    ) {
        // The playlists tab url is derived from the raw channel url, not the repaired one.
        val lastTabUrl = RtUrlUtils.createChannelPlaylistsUrl(url, renritecHostProvider.hostWithApiPath)

        val loadedTabs =
            ChannelTabsBuilder(
                videoUrl = repairedUrl,
                playlistUrl = lastTabUrl,
                pinnedPlaylistInfo = pinnedPlaylistInfo,
                channelName = response.relatedPerson?.author?.name.orEmpty(),
                channelDescription = response.relatedPerson?.getFormattedDescription().orEmpty(),
                renritecHostProvider = renritecHostProvider
            ).build()

        // The listener waits until the first tab's loader has loaded its items, so the screen
        // opens with content in the first tab.
        loadedTabs.values.firstOrNull()?.loadMoreItems {
            listener(TvTabLoaderResponse(tabs = loadedTabs.keys.toList(), response = response))
        }

        // Copied into a LinkedHashMap so that the tab order from the builder is preserved in
        // loadedTabs.
        this.loadedTabs = LinkedHashMap(loadedTabs)
    }

    private fun onTabsLoaded(
        repairedUrl: String,
        response: RtFeedResponse,
        listener: (TvTabLoaderResponse) -> Unit
    ) {
        // A response without a tabs list is shown as one tab wrapping the whole feed. If no loader
        // can be made for it (no results and a blank content url), the code falls through to the
        // tabs path below.
        if (response.tabs == null) {
            val loader = createTabLoader(repairedUrl, response)
            if (loader != null) {
                // The single tab always gets id 0, so getTabLoader finds it only with an equal
                // Tab.
                val loadedTabs = mapOf<Tab, ITabLoader>(Tab(title = "Видео", id = 0) to loader)
                this.loadedTabs = loadedTabs
                when {
                    // With results already in the response, the loader starts from them as its
                    // last successful response, so the listener is called at once. With only a
                    // content url, the first page is fetched before the listener is called.
                    response.results != null -> {
                        listener(
                            TvTabLoaderResponse(
                                tabs = loadedTabs.keys.toList(),
                                response = response
                            )
                        )
                    }
                    response.content.isNullOrBlank().not() -> {
                        loader.loadMoreItems {
                            listener(
                                TvTabLoaderResponse(
                                    tabs = loadedTabs.keys.toList(),
                                    response = response
                                )
                            )
                        }
                    }
                }
                return
            }
        }

        // Communications are refreshed only on this path, and only after the tabs map is built.
        val loadedTabs = handleTabsOrig(response).also { this.loadedTabs = it }
        communications = communicationsByTabId(response)

        when {
            loadedTabs != null -> {
                if (loadedTabs.isNotEmpty()) {
                    // Only this path passes skipCache to the first page load. A null map means no
                    // usable tabs, and the listener then gets null tabs with the response.
                    loadedTabs.values.first().loadMoreItems(skipCache) {
                        listener(TvTabLoaderResponse(tabs = loadedTabs.keys.toList(), response = response))
                    }
                }
            }
            else -> listener(TvTabLoaderResponse(tabs = null, response = response))
        }
    }

    private fun createTabLoader(
        repairedUrl: String,
        response: RtFeedResponse,
    ): DefaultTabLoaderExt? =
        when {
            // Prefers the cell style derived from the source and host, and falls back to the
            // provider's mini video feed style.
            response.results != null -> {
                val source =
                    RtFeedSource(url = repairedUrl)
                val cellCoverStyle =
                    cellStyleOfSource(source, renritecHostProvider.hostWithApiPath)
                        ?: RtApp.component.cellStyleProvider.videoFeedMini()
                createSourceLoader(source, response, cellCoverStyle)
            }
            // Both branches produce a source loader that is wrapped in DefaultTabLoaderExt, so the
            // tab loader and its source share the same client, auth and host provider.
            response.content.isNullOrBlank().not() -> {
                // No prefetch and no cell style: the loader fetches the content URL itself, with
                // style "feed".
                createSourceLoader(
                    rtFeedSource = RtFeedSource(
                        null,
                        null,
                        null,
                        null,
                        response.content,
                        null,
                        RtFeedExtraParams(style = "feed"),
                        false
                    )
                )
            }
            else -> null
        }?.let {
            DefaultTabLoaderExt(
                it,
                networkClient,
                auth = auth,
                renritecHostProvider = renritecHostProvider,
            )
        }

    // The loader type is chosen by the source's objectId first, then by raw url substrings. For
    // example, a url containing "video/history" with any objectId other than "subscription_cards"
    // gets WithStaticDataNoinlineLoader.
    private fun createSourceLoader(
        rtFeedSource: RtFeedSource,
        response: RtFeedResponse? = null,
        cellStyle: CellStyle? = null
    ): BaseSourceLoader =
        when (rtFeedSource.objectId) {
            "subscription_cards" -> {
                SubscriptionsLoader(
                    source = rtFeedSource,
                    executor = networkExecutor,
                    networkClient = networkClient,
                    lastSuccessResponse = response,
                    style = cellStyle,
                    staticItems = staticDataSource?.getData(url),
                    auth = auth,
                    renritecHostProvider = renritecHostProvider,
                )
            }
            else -> when {
                url.contains("video/history") ||
                        url.contains("playlist/future") ||
                        url.contains("metainfo/playlist/favorite") ||
                        url.contains("v2/reactions/videos/liked") -> WithStaticDataNoinlineLoader(
                    source = rtFeedSource,
                    networkClient = networkClient,
                    lastSuccessResponse = response,
                    style = cellStyle,
                    auth = auth,
                    renritecHostProvider = renritecHostProvider,
                    staticItems = staticDataSource?.getData(url)
                )
                else -> NonInlineSourceLoader(
                    source = rtFeedSource,
                    networkClient = networkClient,
                    auth = auth,
                    renritecHostProvider = renritecHostProvider,
                    lastSuccessResponse = response,
                    style = cellStyle
                )
            }
        }

    // Keeps only tabs that have a non-empty name, an id and non-empty resources, in response
    // order. Each kept tab gets a loader that shows the empty-stub placeholder when it has no
    // items. Any exception, or no tab passing the filter, gives null. For example, tabs A(name
    // "a", id 1, one resource) and B(name "", id 2, one resource) give a map with only A.
    private fun handleTabsOrig(response: RtFeedResponse): LinkedHashMap<Tab, ITabLoader>? = try {
        val tabs = response.tabs
            ?.filter {
                val s = it.resources.isNullOrEmpty()
                !s && !it.name.isNullOrEmpty() && it.id != null
            }
        if (!tabs.isNullOrEmpty()) {
            // Tabs that compare equal collapse into one key, and the later loader replaces the
            // earlier one.
            tabs.associateTo(LinkedHashMap<Tab, ITabLoader>()) {
                Tab(it.name ?: error("name is null"), it.id ?: error("id is null"), slug = it.slug) to TabLoaderWithOnEmptyStub(
                    getPlaceholderItem(emptyStubTextId = R.string.empty_stub_title), it.resources ?: error("resources is null"),
                    networkClient, auth, renritecHostProvider
                )
            }
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * The response's communications by the id of the tab whose slug they name (the first one for
     * a tab); tabs without an id or slug get none.
     */
    private fun communicationsByTabId(response: RtFeedResponse): Map<Long, UserCommunication> {
        val popups = response.communications?.result.orEmpty()
        return response.tabs.orEmpty().mapNotNull { tab ->
            val id = tab.id ?: return@mapNotNull null
            val slug = tab.slug ?: return@mapNotNull null
            // Takes the first communication whose slug field contains the tab's slug, converted to
            // its domain model.
            popups.firstOrNull { slug in it.slug }?.let { id to it.toDomainModel() }
        }.toMap()
    }

    /**
     * Null before the first successful load and for tabs from another load, since lookup uses
     * Tab equality.
     */
    fun getTabLoader(tab: Tab) = loadedTabs?.get(tab)

    /**
     * The app feed items of the first tab, the one loaded with the showcase response (written from
     * the subscriptions presenter); empty for a cancelled response.
     */
    fun toFeedItems(showcase: RtFeedResponse): ArrayList<ru.renritec.app.model.feeditems.FeedItem> =
        if (showcase.wasCancelled()) ArrayList()
        else ArrayList(loadedTabs?.values?.firstOrNull()?.items.orEmpty().filterIsInstance<ru.renritec.app.model.feeditems.FeedItem>())

    // cancelChildren, unlike cancelling the scope itself, leaves loaderScope able to launch the
    // next load.
    fun stopLoading() {
        loaderScope.coroutineContext.cancelChildren()
    }

    // Resolves the text through resourcesProvider and wraps it in a placeholder item for tabs that
    // load no items.
    private fun getPlaceholderItem(@StringRes emptyStubTextId: Int) = PlaceholderFeedItem(resourcesProvider.getString(emptyStubTextId))

    companion object
}
