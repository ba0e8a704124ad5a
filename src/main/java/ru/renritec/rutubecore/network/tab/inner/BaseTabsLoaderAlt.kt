/*
 * Fetches one feed URL and turns its response into tabs, each paired with the loader that fills
 * it. load() cancels any earlier load and subscription job, starts a new session id, fetches the
 * repaired URL and parses the body into an RtFeedResponse. If that response names a related
 * showcase, the related response is fetched and used instead; the response then reaches the
 * subclass's onTabsLoaded on the main thread. buildTabs maps feed tabs to loaders and finds a
 * subscription widget URL. fetchSubscriptionAndLoadTabs stores that map in loadedTabs and starts
 * the first loader, after the subscription request when there is one.
 */
package ru.renritec.rutubecore.network.tab.inner

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import io.ktor.client.call.body
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse as ApiResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import request.RequestInfo
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.platformutils.ProfilerTracer
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.rutubecore.network.tab.first.TabsLoaderBase
import ru.renritec.rutubecore.network.tab.main.CatalogTabLoader
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.rutubecore.ui.fragment.tabs.TabsFragmentCallback
import ru.renritec.rutubecore.ui.fragment.tabs.TabsView as TabsViewListener
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.data.model.resource.RtResourceSingleResponse

/**
 * Subclasses implement onTabsLoaded, which decides what happens with each parsed response; the
 * fetch, parse and subtitle steps here are shared.
 */
abstract class BaseTabsLoaderAlt(
    url: String,
    networkExecutor: RtNetworkExecutor,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    val flavourConfig: FlavourConfig,
    val renritecHostProvider: RenritecHostProvider,
    enableSubscriptions: Boolean = false,
    val fetchRetryCount: Int = 3,
    val fetchRetryTimeout: Long = 2000L,
    val fetchTimeout: Long = 30000L,
    val gson: Gson
) : TabsLoaderBase(
    url, networkExecutor, networkClient, auth
) {

    var tabUrl: String? = null
    var nextUrl: String? = null
    val enableSubscriptions: Boolean = enableSubscriptions
    /**
     * Cancelled at the start of every load, so a superseded fetch can no longer deliver its
     * response.
     */
    private var loadJob: Job? = null
    /**
     * Set by fetchSubscriptionAndLoadTabs and cancelled by load, so a new load also stops a
     * pending subscription request from starting a loader.
     */
    var subscriptionJob: Job? = null
    val cellStylesProvider: CellStylesProvider

    /**
     * Resolved once from the Koin root scope while the object is built, so construction fails if
     * Koin is not started or has no CellStylesProvider definition.
     */
    init {
        val diContainer = GlobalContext.get()
        cellStylesProvider = diContainer.scopeRegistry.rootScope.get(
            CellStylesProvider::class, null, null
        ) as CellStylesProvider
    }

    var tabsListener: TabsViewListener? = null
    var feedListener: TabsFragmentCallback? = null
    /**
     * Only written by buildSubtitle while it is still null, and load does not reset it, so the
     * first non-empty subtitle is kept for the life of the loader.
     */
    var subtitle: String? = null
    /** Gets the show parameters line ([subtitle]) once the subclasses have built it. */
    var showParamsListener: ((String?) -> Unit)? = null

    /** Channel cover and avatar of the last load; the subclasses set them from the responses. */
    var bgUrl: ImageUrl? = null
    var avatarUrl: ImageUrl? = null
    /** Gets (bgUrl, avatarUrl) once the tabs of a load are handled. */
    var imageListenerVar: ((ImageUrl?, ImageUrl?) -> Unit)? = null
    /**
     * Called by buildTabs only when at least one tab had a "show on top" pack.
     */
    var onSubscriptionTabs: ((LinkedHashMap<Tab, DefaultTabLoaderExt>) -> Unit)? = null

    val client = lazy(io.ktor.client.plugins.api.a_2(2))

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        loadJob?.cancel()
        subscriptionJob?.cancel()
        loadJob = null
        subscriptionJob = null
        // A fresh id for each load; every RequestInfo built during this load, including related
        // and subscription requests, carries it.
        sessionId = UUID.randomUUID().toString()
        val tabUrl = repairApiUrl(url, renritecHostProvider)

        loadJob = coroutineScope.launch {
            val result = fetchTabResult(tabUrl)

            // A cancelled job reaches neither branch, because fetchTabResult rethrows cancellation
            // instead of returning a failure.
            result.onSuccess { apiResponse ->
                handleSuccess(apiResponse, tabUrl, listener)
            }
            result.exceptionOrNull()?.let {
                handleFailure(tabUrl, listener)
            }
        }
    }

    private suspend fun handleSuccess(
        apiResponse: ApiResponse,
        requestUrl: String,
        listener: (List<Tab>?, RtFeedResponse) -> Unit
    ) {
        // The status is read before parsing, so even the empty fallback response carries it; this
        // path does not check the status itself.
        val code = apiResponse.status.value
        val parsedResponse: RtFeedResponse? = try {
            ProfilerTracer.trace(ProfilerTraceKey.DESERIALIZATION_FEED_RESPONSE.sectionName) {
                apiResponse.httpResponse.body<RtFeedResponse>()
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the job stops instead of going on with an empty
            // response.
            throw error
        } catch (error: Throwable) {
            null
        }
        // An unreadable body still produces an empty response for the listeners
        val response = parsedResponse ?: RtFeedResponse()
        applyResponse(response)

        response.code = code
        response.request = RequestInfo(requestUrl, this.sessionId, this.gson)

        // Run on the main thread.
        withContext(Dispatchers.Main) {
            buildSubtitle(response)
        }

        // When a related showcase URL exists, the related response goes to onTabsLoaded instead of
        // this one. If the related fetch or parse fails, neither onTabsLoaded nor the listener is
        // called for this load.
        response.relatedShowcase?.let { related ->
            repairApiUrl(
                related, renritecHostProvider
            )
        }?.let { relatedUrl ->
            loadRelatedShowcase(relatedUrl, listener)
        } ?: withContext(Dispatchers.Main) {
            onTabsLoaded(listener, response)
        }
    }

    /**
     * The listener gets null tabs and an empty response whose request info names the failed URL;
     * no status code is set.
     */
    private suspend fun handleFailure(
        requestUrl: String,
        listener: (List<Tab>?, RtFeedResponse) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            val response = RtFeedResponse()
            response.request = RequestInfo(requestUrl, sessionId, gson)
            listener.invoke(null, response)
        }
    }

    abstract fun onTabsLoaded(listener: (List<Tab>?, RtFeedResponse) -> Unit, response: RtFeedResponse)

    private suspend fun loadRelatedShowcase(
        url: String, listener: (List<Tab>?, RtFeedResponse) -> Unit
    ) {
        val result = fetchTabResult(url)
        // A failed related fetch ends the load silently.
        if (!result.isSuccess) return

        val apiResponse = result.getOrThrow()
        val code = apiResponse.status.value
        val related: RtFeedResponse? = try {
            ProfilerTracer.trace(ProfilerTraceKey.DESERIALIZATION_FEED_RESPONSE.sectionName) {
                // Code and request are set inside the traced block, so only a body that parsed
                // gets them.
                apiResponse.httpResponse.body<RtFeedResponse>().also {
                    it.code = code
                    it.request = RequestInfo(url, sessionId, gson)
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            null
        }

        withContext(Dispatchers.Main) {
            if (related != null) {
                onTabsLoaded(listener, related)
            }
        }
    }

    /**
     * Any thrown error other than cancellation becomes a failed Result; cancellation propagates to
     * the calling job.
     */
    private suspend fun fetchTabResult(url: String): Result<ApiResponse> {
        return try {
            Result.success(networkClient.execute(TabRequest(url, this)))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Returns the ordered tab-to-loader map and the subscription widget URL. Null or empty input,
     * or any Exception while building, gives (null, null), and the exception is recorded.
     */
    fun buildTabs(
        tabs: List<RtFeedTab>?,
        firstItemID: Int?,
        response: RtFeedResponse?
    ): Pair<LinkedHashMap<Tab, ITabLoader>?, String?> {
        try {
            if (tabs.isNullOrEmpty()) {
                return Pair(null, null)
            }

            var subscriptionUrl: String? = null
            val dynamicTabLoaders: LinkedHashMap<Tab, ITabLoader> = LinkedHashMap()
            val subscriptionTabLoaders: LinkedHashMap<Tab, DefaultTabLoaderExt> =
                LinkedHashMap<Tab, DefaultTabLoaderExt>()
            var hasAdvertisement = false

            for (i in tabs.indices) {
                val tab = tabs[i]
                // Tabs without a name or id are skipped entirely.
                val tabName = tab.name ?: continue
                val tabId = tab.id ?: continue

                val tabType: Tab.TabType
                val alias = tab.slug

                val resources = tab.resources
                // A tab counts as SUBSCRIPTIONS when any resource URL contains "subscription".
                tabType = if (!resources.isNullOrEmpty() && resources.any { it.url?.contains("subscription") == true }) {
                    Tab.TabType.SUBSCRIPTIONS
                } else {
                    Tab.TabType.DEFAULT
                }

                val modelTab = Tab(
                    id = tabId,
                    title = tabName,
                    type = tabType,
                    slug = alias,
                    url = tab.url
                )

                // A tab with null resources is dropped after its model is built.
                if (tab.resources == null) continue

                // Each resource of each kept tab is changed in place to point at firstItemID. When
                // several tabs have a subscription widget with a URL, the last one found wins.
                tab.resources?.forEach { source ->
                    source.relatedProduct = firstItemID
                    val modelName = source.contentType?.model
                    if ("subscriptionwidget" == modelName && source.url != null) {
                        subscriptionUrl = source.url
                    }
                }

                val feedSources = ArrayList<RtFeedSource>()
                val topBannerSources = ArrayList<RtFeedSource>()

                // Packs marked "show on top" are split off from the regular feed sources
                tab.resources?.let { res ->
                    val top = res.filter { s ->
                        "pack" == s.contentType?.model && s.extraParams?.showOnTop == true
                    }
                    // Compared by identity, so a source equal to a top pack but a distinct object
                    // stays in the feed. Example: three resources, one of them a show-on-top pack,
                    // give one top source and two feed sources.
                    val others = res.filter { s ->
                        !(top.any { it === s })
                    }
                    topBannerSources.addAll(top)
                    feedSources.addAll(others)
                }

                // A tab whose resources are all top packs has no feed sources, so it gets no
                // loader and its banners are dropped too.
                if (feedSources.isNotEmpty()) {
                    // Each tab with feed sources gets an entry here: its top banners, or a
                    // placeholder pack source. The map is only handed out when at least one tab
                    // had banners.
                    if (topBannerSources.isNotEmpty()) {
                        subscriptionTabLoaders[modelTab] = DefaultTabLoaderExt(
                            topBannerSources,
                            networkClient,
                            this.auth,
                            renritecHostProvider,
                            enableSubscriptions
                        )
                        hasAdvertisement = true
                    } else {
                        subscriptionTabLoaders[modelTab] = DefaultTabLoaderExt(
                            listOf<RtFeedSource>(
                                RtFeedSource(
                                    contentType = RtFeedContentType(
                                        model = "pack"
                                    )
                                )
                            ),
                            networkClient,
                            this.auth,
                            renritecHostProvider,
                            enableSubscriptions
                        )
                    }

                    // A loader from the factory takes precedence. Otherwise a catalog tab gets a
                    // CatalogTabLoader on its first feed source (or an empty source), and any
                    // other tab gets a DefaultTabLoaderExt with subscriptions off.
                    val externalTabLoader = tabLoaderFactory?.createTabLoader(
                        response, this, tabs[i], feedSources, networkExecutor, networkClient, auth
                    )
                    val tabLoader = externalTabLoader ?: if (modelTab.isCatalogTab()) {
                        val catalogFeedSource = feedSources.firstOrNull()
                            ?: RtFeedSource()
                        CatalogTabLoader(
                            catalogFeedSource,
                            networkClient,
                            this.auth,
                            renritecHostProvider,
                            cellStylesProvider.catalogListItem()
                        )
                    } else {
                        DefaultTabLoaderExt(
                            feedSources, networkClient, this.auth, renritecHostProvider, false
                        )
                    }
                    // Tab order follows the input. A repeated equal Tab key replaces the earlier
                    // loader but keeps its first position.
                    dynamicTabLoaders[modelTab] = tabLoader
                }
            }

            if (hasAdvertisement) {
                onSubscriptionTabs?.invoke(subscriptionTabLoaders)
            }

            return Pair<LinkedHashMap<Tab, ITabLoader>?, String?>(
                dynamicTabLoaders, subscriptionUrl
            )
        } catch (exception: Exception) {
            CrashlyticsLogger.recordException(exception)
            return Pair(null, null)
        }
    }

    /**
     * Returns null when the request throws, when the status is not 200, or when the body does not
     * parse; parsing runs on the Default dispatcher.
     */
    private suspend fun tryFetchSubscription(subscriptionUrl: String): RtResourceSingleResponse? {
        val apiResponse = try {
            networkClient.execute(SubscriptionRequest(subscriptionUrl, this))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            null
        }
        if (apiResponse == null || apiResponse.status.value != 200) return null

        return try {
            val response = withContext(Dispatchers.Default) {
                apiResponse.httpResponse.body<RtResourceSingleResponse>()
            }
            response.code = apiResponse.status.value
            response.request = RequestInfo(subscriptionUrl, sessionId, gson)
            response
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            null
        }
    }

    /**
     * Stores the map from buildTabs in loadedTabs and starts the first tab's loader with a
     * TabLoadedListener built around the previous response.
     */
    fun fetchSubscriptionAndLoadTabs(
        listener: (List<Tab>?, RtFeedResponse) -> Unit,
        pair: Pair<LinkedHashMap<Tab, ITabLoader>?, String?>,
        prevResponse: RtFeedResponse
    ) {
        val loaders = pair.first
        this.loadedTabs = loaders
        // loadedTabs is overwritten even with null, and the listener then gets the previous
        // response with no tabs. An empty map calls neither the listener nor any loader.
        if (loaders == null) {
            listener.invoke(null, prevResponse)
            return
        }

        // applyResponse runs only when there is at least one loader.
        if (!loaders.isEmpty()) {
            applyResponse(prevResponse)

            val subscriptionUrl = pair.second
            // With a subscription URL, the first loader starts on the main thread after that
            // request completes, whether or not it returned a response.
            if (subscriptionUrl != null) {
                subscriptionJob = coroutineScope.launch {
                    tryFetchSubscription(subscriptionUrl)

                    withContext(Dispatchers.Main) {
                        // loadedTabs is read again after the request, so a reassignment in the
                        // meantime changes which loader starts.
                        loadedTabs?.values?.first()
                            ?.loadMoreItems(TabLoadedListener(listener, this@BaseTabsLoaderAlt, prevResponse))
                    }
                }
                return
            }

            // Only the first tab's loader is started here.
            this.loadedTabs?.values?.first()?.loadMoreItems(TabLoadedListener(listener, this, prevResponse))
        }
    }

    /**
     * Example: age 16, genres [Drama], type title "Series", countries [Russia], yearStart 2020
     * give "16+ • Drama • Series • Russia • 2020". Without an age, the result begins with "•
     * Drama", because trim removes only the leading space.
     */
    fun buildSubtitle(response: RtFeedResponse?) {
        if (subtitle == null) {
            val s = StringBuilder("")
            try {
                response?.apply {
                    getAge()?.let { s.append(it).append("+") }

                    genres?.let { gl ->
                        gl[0].name
                            ?.let { s.append(" • ").append(it) }
                    }

                    s.append(type?.title?.let { " • $it" } ?: "")
                    s.append(countries?.let { it[0].name }?.let { " • $it" } ?: "")
                    s.append(yearStart?.let { " • $it" } ?: "")
                }
            } catch (exception: Exception) {
                // An empty genres or countries list throws at index 0. The exception is recorded,
                // and whatever was appended before it is still used.
                CrashlyticsLogger.recordException(exception)
            }

            val subtitleStr = s.toString().trim()
            // An empty result leaves subtitle null, so a later call tries again.
            if (subtitleStr.isNotEmpty()) {
                subtitle = subtitleStr
            }
        }
    }
}
