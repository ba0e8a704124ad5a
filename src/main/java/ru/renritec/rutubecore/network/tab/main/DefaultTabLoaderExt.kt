/*
 * Builds one feed tab from an ordered list of deferred loaders and serves its items page by page.
 * Constructor loaders are copied into `loaders` by `initJob`, and every load, including
 * `getItemsAsync`, first joins it. `loadMoreItems` either asks the last paging loader for its next
 * page or runs `loadMainPagesInner`. That call loads the default page of each loader still needing
 * one, drops items already seen and appends the rest to the shared item lists. `reset` clears
 * those lists, the seen set and every loader, and moves the observable state to Pending or Empty.
 */
package ru.renritec.rutubecore.network.tab.main

import android.annotation.SuppressLint
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.application.CoreApplication
import ru.renritec.rutubecore.network.source.AdsSourceLoader
import ru.renritec.rutubecore.network.source.InlineSourceLoader
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.rutubecore.network.source.ScheduleFeedLoader
import ru.renritec.rutubecore.network.source.SearchCombinedSourceLoader
import ru.renritec.rutubecore.network.source.SearchRecommendationSourceLoader
import ru.renritec.rutubecore.network.source.SubscriptionCardsSourceLoader
import ru.renritec.rutubecore.network.tab.main.channels.PinnedVideosSourceLoader
import ru.renritec.showcase.data.model.feed.RtFeedSource
import httpstatus.ResponseStatus
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each loader is both a `TabLoader` and an `ITabLoader`, with the `ITabLoader` names delegating to
 * the same members. `fastLoad` raises `maxParallelLoads`.
 */
open class DefaultTabLoaderExt(
    loaders: List<DeferredLoader>,
    protected val networkClient: NetworkClient,
    protected val auth: AuthManager,
    protected val renritecHostProvider: RenritecHostProvider,
    internal val fastLoad: Boolean = false,
    performanceManager: PerformanceManager? = null,
) : TabLoader, ITabLoader, KoinComponent {

    /**
     * Builds a tab over a single loader. If that loader already holds items, they are added in a
     * coroutine kept as `mainPagesJob`, so `getItemsAsync` waits for them and `loadMainPagesInner`
     * refuses to start until they are in.
     */
    constructor(
        loader: SourceLoader,
        networkClient: NetworkClient,
        auth: AuthManager,
        renritecHostProvider: RenritecHostProvider,
    ) : this(loaders = emptyList<DeferredLoader>(), networkClient, auth, renritecHostProvider) {
        // This `loaders` is the field, since this constructor has no parameter of that name. The
        // loader is added at once rather than through `initJob`.
        loaders += SourceLoaderDeferred(loader)
        if (!loader.loadedItems.isEmpty()) {
            mainPagesJob = scope.launch {
                addNewItems(loader.loadedItems)
            }
        }
    }

    /**
     * A tab over its feed sources, each made into its loader by [createDeferredLoader]. The sources
     * come as a Collection: a List here would clash on the JVM with the primary constructor's
     * List<DeferredLoader>. The tab loaders pass the tablet flag as [isTablet]; it is the
     * primary's fastLoad.
     */
    constructor(
        sources: Collection<RtFeedSource>,
        networkClient: NetworkClient,
        authManager: AuthManager,
        renritecHostProvider: RenritecHostProvider,
        isTablet: Boolean = false,
        performanceManager: PerformanceManager? = null,
    ) : this(loaders = emptyList<DeferredLoader>(), networkClient, authManager, renritecHostProvider, isTablet, performanceManager) {
        // The sources keep their order, and each is turned into exactly one loader.
        loaders += sources.map { createDeferredLoader(it) }
    }

    /**
     * Each load and `getItemsAsync` join this job, if set, before reading the loaders.
     */
    private var loadersJob: CompletableJob? = null
    /** The performance manager the tab's loads are measured with (the search tab hands it). */
    private val analytics: PerformanceManager? = performanceManager
    /**
     * This is a copy-on-write list, so each iteration below walks a snapshot even while `initJob`
     * or `addSourceLoader` adds to it.
     */
    internal val loaders = CopyOnWriteArrayList<DeferredLoader>()
    /** The source loaders among [loaders], as the tabs over them read their responses. */
    protected val sourceLoaders: List<SourceLoader>
        get() = loaders.mapNotNull { (it as? SourceLoaderDeferred)?.loader }
    /** The last response code of each source loader, in the order of the sources. */
    val responseStatuses: List<ResponseStatus>
        get() = sourceLoaders.map { ResponseStatus(it.responseCode) }
    /**
     * Holds the items themselves, compared by equality, not their ids. It is emptied only by
     * `reset`.
     */
    private val seenIds = HashSet<Any>()
    private val analyticsScreen = PerformanceTraceKey.Showcase.TabLoader.PageLoading()
    protected val cellStylesProvider: CellStylesProvider = get()
    /**
     * Read from the application context when the loader is created.
     */
    private val isTablet = ru.renritec.rutubecore.utils.isTablet(CoreApplication.appContext)
    /** The pinned video loader logs the pinned video's show through it. */
    private val pinnedVideosConfig: MainAppAnalyticsLogger by inject()

    /**
     * A supervisor job, so one failed child coroutine does not cancel the others or the scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /** The scope the subclasses start their loaders' work in. */
    protected val loaderScope: CoroutineScope
        get() = scope
    /**
     * The cap on parallel loads: 5 with `fastLoad`, 4 on a tablet, otherwise 3.
     */
    internal val maxParallelLoads = if (fastLoad) {
        5
    } else if (ru.renritec.rutubecore.utils.isTablet(CoreApplication.appContext)) {
        4
    } else {
        3
    }
    /** The loaded items; the subclasses read and change them through [items]. */
    private val itemsList: MutableList<FeedItem> = Collections.synchronizedList(ArrayList<FeedItem>())
    /**
     * Receives every item `addNewItems` appends to `itemsList`. It is cleared with it on a first
     * load and on `reset`.
     */
    internal val preparedItems: MutableList<FeedItem> = Collections.synchronizedList(ArrayList<FeedItem>())
    /**
     * Refilled with all loaders by `reset`.
     */
    internal val pendingLoaders = ConcurrentLinkedQueue<DeferredLoader>()
    internal val loading = AtomicBoolean(false)
    /**
     * Created on first use, which here is the first load or state change.
     */
    internal val stateDelegate by lazy {
        ObservableTabLoaderStateDelegate()
    }

    /**
     * The callback `applyParams` loads with.
     */
    private val reloadCallback = ReloadCallback(this)

    // Инициализация лоадеров
    private val initJob: Job? = scope.launch(Dispatchers.Default) {
        // Qualified so that the field receives the constructor parameter of the same name.
        this@DefaultTabLoaderExt.loaders.addAll(loaders)
    }
    internal var mainPagesJob: Job? = null

    override fun loadItems(onFinish: (List<FeedItem>) -> Unit) {
        loadMoreItems(onFinish, skipCache = false)
    }

    /**
     * Stores `params` as the pending result before loading, so the Refreshing state set by
     * `loadMoreItems` carries them.
     */
    final override fun applyParams(params: Any?, skipCache: Boolean) {
        stateDelegate.pendingResult = params
        loadMoreItems(reloadCallback, skipCache = skipCache)
    }

    final override fun releaseState() {
        // Only the pending value is cleared; items and loaders stay as they are.
        stateDelegate.clearPending()
    }

    // Подготовка итогового списка без уже встречавшихся элементов
    internal suspend fun prepareFinaListOfItems(list: List<FeedItem>): List<FeedItem> {
        return withContext(Dispatchers.Default) {
            // `HashSet.add` returns false for an item already present, so the first occurrence is
            // kept. If `a` was seen before, `[a, b, a]` becomes `[b]`.
            list.filter { item -> seenIds.add(item) }
        }
    }

    /**
     * Appends to both lists with no duplicate check, so callers that need one filter first, as
     * `loadMainPagesInner` does.
     */
    suspend fun addNewItems(list: List<FeedItem>) = withContext(Dispatchers.IO) {
        preparedItems.addAll(list)
        itemsList.addAll(list)
    }

    /** Adds the items the [loaders] already hold (a loader built over a loaded response). */
    @JvmName("addNewItemsOfLoaders")
    suspend fun addNewItems(loaders: List<SourceLoader>) = addNewItems(loaders.flatMap { it.loadedItems })

    /** Adds a loader built by the caller after the tab's own sources. */
    fun addSourceLoader(loader: SourceLoader) {
        // Added after the tab's own sources, so it pages last in `loadLastLoader`.
        loaders += SourceLoaderDeferred(loader)
    }

    open fun loadMoreItems(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        scope.launch(Dispatchers.Default) {
            // ждем инициализационную загрузку, затем начнем последовательно подгружать лоадеры
            initJob?.join()
            loadersJob?.join()
            // Every branch below starts from Refreshing, carrying the pending result set by
            // `applyParams` or `setState`.
            stateDelegate.stateFlow.value = ObservableTabLoader.LoaderState.Refreshing(stateDelegate.pendingResult)

            // Inline loaders are never paged here. Only a non-inline loader that has loaded and
            // has more pages sends the call to `loadLastLoader`.
            val lastLoader = loaders.firstOrNull {
                !it.isInline() && it.isLoaded() && it.canLoadMore()
            }
            val hasNotLoadedLoaders = lastLoader != null
            if (hasNotLoadedLoaders) {
                loadLastLoader(onFinish, skipCache)
            } else if (loaders.any { it.isLoaded() } && itemsList.isNotEmpty()) {
                val isNotAllAvailableLoadersLoaded = loaders.any { !it.isLoaded() }
                // Loaders not yet loaded get their default page without clearing the current
                // items, since `isFirstLoading` is false.
                if (isNotAllAvailableLoadersLoaded) {
                    loadMainPagesInner(false, skipCache, MainPagesCallback(onFinish, this@DefaultTabLoaderExt))
                } else {
                    // загружаем последний лоадер
                    loadLastLoader(onFinish, false)
                }
            } else {
                // Nothing loaded yet, or no items: a first load, which clears the lists before
                // filling them.
                loadMainPagesInner(true, skipCache, onFinish)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadMainPagesInner(isFirstLoading: Boolean, skipCache: Boolean, onFinish: (List<FeedItem>) -> Unit) {
        // A second call while a load runs returns without calling its `onFinish`.
        if (mainPagesJob?.isActive == true) {
            // already loading
            return
        }
        // Started here and stopped after the items are merged, so the measure covers the network
        // and the filtering.
        analytics?.startNewMeasure(analyticsScreen)
        mainPagesJob = scope.launch {
            val newItems = withContext(Dispatchers.IO) {
                val loadedItems = loaders.mapIndexedNotNull { index, loader ->
                    // инлайн-лоадеры здесь не загружаем
                    if (loader.isInline()) {
                        return@mapIndexedNotNull null
                    }
                    // A loader that has finished paging adds nothing.
                    if (loader.isLoaded() && !loader.canLoadMore()) {
                        return@mapIndexedNotNull null
                    }

                    // Ad sources load only on a first load, so later loads do not insert them
                    // again.
                    if ((loader as? SourceLoaderDeferred)?.loader is AdsSourceLoader && !isFirstLoading) {
                        return@mapIndexedNotNull null
                    }

                    // The index is the loader's position among all loaders, inline ones included.
                    loader.loadDefaultItems(index, skipCache)
                }
                    .flatten()
                // Clearing happens after the network calls, so on a first load the old items stay
                // readable until the new ones are in.
                if (isFirstLoading) {
                    preparedItems.clear()
                    itemsList.clear()
                }
                this@DefaultTabLoaderExt.addNewItems(prepareFinaListOfItems(loadedItems))
                // A copy of the whole list, not just this page, is what `onFinish` receives.
                itemsList.toList()
            }

            analytics?.stopMeasure(
                analyticsScreen,
                mapOf(
                    "tag" to "TabLoader",
                    "loadedItems" to newItems.size.toString()
                )
            )

            // The callback always runs on the main thread.
            withContext(Dispatchers.Main) {
                onFinish(newItems)
            }
        }
    }

    open fun loadLastLoader(onFinish: (List<FeedItem>) -> Unit, skipCache: Boolean) {
        // `lastOrNull` picks the latest source that can still page. With no such loader,
        // `onFinish` gets an empty list at once.
        val lastLoader = loaders.lastOrNull {
            !it.isInline() && it.isLoaded() && it.canLoadMore()
        }
        if (lastLoader == null) {
            onFinish(emptyList())
            return
        }
        lastLoader.loadMore(LoaderCallback(onFinish, this), skipCache)
    }

    final override fun isLoading(): Boolean = loading.get()
    final override val sources: List<RtFeedSource>
        get() {
            // One source per loader, in loader order.
            return loaders.map { it.getFeedSource() }
        }

    final override fun hasMoreItems(): Boolean {
        // True while any loader has not loaded or any non-inline loader can page. With no loaders
        // it is false.
        return loaders.isNotEmpty() && loaders.any { !it.isLoaded() || (!it.isInline() && it.canLoadMore()) }
    }

    final override val items: MutableList<FeedItem>
        get() {
            // The live synchronized list itself, so callers that change it change the tab's items.
            return itemsList
        }

    final override suspend fun awaitItems(): List<FeedItem> {
        return getItemsAsync()
    }

    override fun cancelLoading() {
        mainPagesJob?.cancel()
        // When state is Refreshing, reset turns it into Pending and keeps pendingResult.
        reset()
    }

    /**
     * Returns after the init job, the loaders job and any running page load finish. It returns the
     * live list, not a copy.
     */
    override suspend fun getItemsAsync(): List<FeedItem> {
        initJob?.join()
        loadersJob?.join()
        mainPagesJob?.join()
        return itemsList
    }

    override fun reset() {
        // A load still running is dropped with what it held (its loaders are reset below), so the next load is not refused as "already loading".
        mainPagesJob?.cancel()
        itemsList.clear()
        loaders.forEach { loader ->
            loader.reset()
        }
        preparedItems.clear()
        // Items seen before the reset are accepted again by the next load.
        seenIds.clear()
        pendingLoaders.clear()
        if (itemsList.isEmpty() && pendingLoaders.isEmpty()) {
            // Both queues were just cleared, so every loader is queued again.
            pendingLoaders.addAll(loaders)
        }
        val delegate = stateDelegate
        // A reset during a refresh keeps the pending result and reports Pending. Otherwise the
        // result is dropped and the state becomes Empty.
        delegate.stateFlow.value = if (delegate.stateFlow.value is ObservableTabLoader.LoaderState.Refreshing) {
            ObservableTabLoader.LoaderState.Pending(delegate.pendingResult)
        } else {
            delegate.pendingResult = null
            ObservableTabLoader.LoaderState.Empty
        }
    }

    override val state: StateFlow<ObservableTabLoader.LoaderState>
        get() {
            // Callers get a read-only view of the delegate's flow.
            return stateDelegate.stateFlow.asStateFlow()
        }

    // ITabLoader's names for the members above.
    override val isWorking: Boolean
        get() = isLoading()

    override fun haveMore(): Boolean = hasMoreItems()

    override fun loadMoreItems(onFinish: (List<FeedItem>?) -> Unit) {
        loadMoreItems(onFinish, skipCache = false)
    }

    override fun loadMoreItems(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        loadMoreItems(onFinish, skipCache)
    }

    /** The next page in the order the extendable loader calls it (skipCache first). */
    open fun loadMore(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        loadMoreItems(onFinish, skipCache)
    }

    /** A feed of sources holds no scheduled live items; the schedule loader answers true. */
    override fun hasLiveItems(): Boolean = false

    /** [value] becomes the pending result, as in [applyParams]; [reset] resets the loader first. */
    override fun setState(value: Any?, reset: Boolean) {
        // The reset comes first, because a reset from any state but Refreshing sets the pending
        // result to null.
        if (reset) {
            reset()
        }
        stateDelegate.pendingResult = value
    }

    open fun createLoader(source: RtFeedSource): DeferredLoader {
        // Checks run in order and the first match wins. A source with `inlineWidget` set and the
        // style "schedule" gets a `ScheduleFeedLoader`, not an inline loader.
        if (source.contentType?.model == "sdkadvert") {
            return SourceLoaderDeferred(AdsSourceLoader(source, auth, renritecHostProvider))
        }
        if (source.extraParams?.style == "schedule") {
            return ScheduleFeedLoader(networkClient, auth, null, renritecHostProvider, source)
        }
        if (source.extraParams?.style == "grid") {
            // The "grid" style gets the same loader as "schedule".
            return ScheduleFeedLoader(networkClient, auth, null, renritecHostProvider, source)
        }
        if (source.objectId == "subscription_cards") {
            return SubscriptionCardsSourceLoader(source, networkClient, auth, renritecHostProvider)
        }
        if (source.inlineWidget == true) {
            return SourceLoaderDeferred(InlineSourceLoader(source, networkClient, auth, renritecHostProvider))
        }
        if (source.url?.contains("search/combined/cards/list") == true) {
            return SearchCombinedSourceLoader(source, networkClient, auth, renritecHostProvider)
        }
        if (source.isSearchRecommendationSource) {
            return SearchRecommendationSourceLoader(source, networkClient, auth, renritecHostProvider)
        }
        if (source.name == "last_video") {
            return PinnedVideosSourceLoader(
                source.relatedProduct,
                pinnedVideosConfig,
                source,
                networkClient,
                auth,
                renritecHostProvider
            )
        }
        // Any source matching none of the cases above goes to `loaderForSource`, which subclasses
        // can override.
        return SourceLoaderDeferred(loaderForSource(source))
    }

    /** The loader of a plain paged source; the tabs of one kind of source give their own. */
    open fun loaderForSource(source: RtFeedSource): SourceLoader {
        // Built from the same network client, auth manager and host provider as every other loader
        // of the tab.
        return NonInlineSourceLoader(
            source,
            networkClient,
            auth,
            renritecHostProvider
        )
    }
}
