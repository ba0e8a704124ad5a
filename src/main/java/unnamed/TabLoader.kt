/*
 * Builds one loader per feed source and gathers their items into a single shared list for a tab.
 * On construction, initJob turns the source descriptions into holders via createHolder and queues
 * them as pending. newTabLoaderController pulls the next pageSize pending holders and appends
 * their items, while loadMore and register ask one chosen holder for its next portion. awaitResult
 * waits for the init, prefetch and load jobs in turn before handing back the list. All work runs
 * in one supervisor scope.
 */
package unnamed

import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as FeedSettings
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient as FeedRepository
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider as FeedConfig
import unnamed.AuthStateProvider as FeedCache

internal open class TabLoader(
    entriesSrc: List<RtFeedSource>,
    private val repository: FeedRepository,
    private val feedCache: FeedCache,
    private val feedSettings: FeedSettings,
    private val analytics: PerformanceManager? = null,
    private val needSkipOtt: Boolean = false,
    private val feedConfig: FeedConfig,
    extraS: Map<String, Any?> = emptyMap(),
) : FeedTabLoader,
    KoinComponent {
    private var prefetchJob: Job? = null
    private var registerJob: Job? = null

    private val isRefreshing = false
    /**
     * Every holder this tab owns, in source order; copy-on-write so isEnabled and the lookups can
     * iterate while initJob is adding to it.
     */
    private val sources: CopyOnWriteArrayList<FeedSourceHolder> = CopyOnWriteArrayList()
    private val seenSources: HashSet<FeedSourceHolder> = HashSet()
    private val loadTabTrace = PerformanceTraceKey.Showcase.TabLoader.PageLoading()
    /**
     * Decided once at construction by checking whether the device type string contains "TV"; it
     * sets pageSize.
     */
    private val isTv: Boolean =
        inject<DeviceInfoHolder>().value.device.type().contains("TV")
    private val productCatalog: ProductCatalog by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val videoProjectInfoRepository: ResourceCacheApi by inject()

    /**
     * The SupervisorJob keeps one failed load from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Number of pending holders a single newTabLoaderController call loads: 4 on TV, 3 elsewhere.
     */
    private val pageSize = if (isTv) 4 else 3
    /**
     * Shared result list that background coroutines append to and that is passed to callbacks as
     * is, hence the synchronized wrapper.
     */
    private val items: MutableList<Any?> = Collections.synchronizedList(ArrayList<Any?>())
    private val pageBuffer = ArrayList<Any?>()
    /**
     * Holders not yet loaded by newTabLoaderController, in source order; each page removes the
     * holders it takes.
     */
    private val pendingSources: MutableList<FeedSourceHolder> =
        Collections.synchronizedList(ArrayList<FeedSourceHolder>())
    private val readyItems = ConcurrentLinkedQueue<Any?>()
    private val isLoading = AtomicBoolean(false)
    val dispatcherProvider: DispatchersProvider by lazy { DispatchersProvider.create() }
    /**
     * Starts building the holders as soon as the object exists; awaitResult joins this job first,
     * so it never returns before the holders are in place.
     */
    private val initJob: Job =
        scope.launch(Dispatchers.Default) {
            sources.addAll(entriesSrc.map { createHolder(it) })
            pendingSources.addAll(sources)
        }
    private var loadJob: Job? = null

    // True while at least one source still has something to load
    override val isEnabled: Boolean
        get() =
            sources.any { !it.isInitialized() || (!it.isInline() && it.canLoadMore()) }

    /**
     * Waits for the current result through setEnabled with a false flag.
     */
    override fun setListener(onFinish: (List<Any?>) -> Unit) {
        setEnabled(false, onFinish)
    }

    /**
     * The flag is not read; onFinish receives the list once awaitResult completes, on the Default
     * dispatcher thread.
     */
    override fun setEnabled(isEnable: Boolean, onFinish: (List<Any?>) -> Unit) {
        scope.launch(Dispatchers.Default) {
            val tabEntryList = awaitResult()
            onFinish(tabEntryList)
        }
    }

    override fun register(
        sLinkContinuation: RtFeedSource,
        onFinish: (List<Any?>) -> Unit,
    ) {
        // A call made while an earlier registration is still running is dropped without calling
        // onFinish; the same happens when no holder matches the objectId.
        if (registerJob?.isActive == true) {
            return
        }
        registerJob =
            scope.launch {
                val sourceHolder =
                    sources.firstOrNull {
                        it.objectId() == sLinkContinuation.objectId
                    } ?: return@launch
                // onFinish gets the whole shared list, not just the items this holder added.
                sourceHolder.loadNext(false) {
                    onFinish(items)
                }
            }
    }

    /**
     * True only when no registration is running and the holder with the same objectId exists and
     * can still load more.
     */
    override fun isRegistered(sourceLink: RtFeedSource): Boolean {
        return registerJob?.isActive != true &&
            sources.firstOrNull {
                it.objectId() == sourceLink.objectId
            }?.canLoadMore() == true
    }

    /**
     * Joins in this order so the list reflects init plus any running prefetch and page load; the
     * returned list is the live shared one, not a copy.
     */
    override suspend fun awaitResult(): List<Any?> {
        initJob.join()
        prefetchJob?.join()
        loadJob?.join()
        return items
    }

    /**
     * Loads on the IO dispatcher and concatenates each holder's items in the order given.
     */
    suspend fun loadPage(holders: List<FeedSourceHolder>): List<Any?> =
        withContext(Dispatchers.IO) {
            holders.flatMap { it.items() }
        }

    fun newTabLoaderController(
        isRefresh: Boolean,
        sourceHolderSrc: Boolean,
        onFinish: (List<Any?>) -> Unit,
    ) {
        // A page load already in progress makes this call a no-op, with no callback.
        loadJob?.let { job ->
            if (job.isActive) {
                return
            }
        }
        analytics?.startNewMeasure(loadTabTrace)

        loadJob =
            scope.launch {
                // Example: with 7 pending holders on a phone, the first call loads holders 1 to 3
                // and leaves 4 to 7 for later calls.
                val page = pendingSources.take(pageSize)
                pendingSources.removeAll(page)
                items.addAll(loadPage(page))
                onFinish(items)
            }
    }

    open fun loadMore(sourceHolderSrc: Boolean, onFinish: (List<Any?>) -> Unit) {
        // findLast picks the last holder in source order that is initialized, not inline and still
        // has more to load. If there is none, the callback gets an empty list.
        val nextControllerOrNull = sources.findLast { !it.isInline() && it.isInitialized() && it.canLoadMore() }

        nextControllerOrNull?.loadNext(sourceHolderSrc) { onFinish(items) }
            ?: run {
                onFinish(emptyList())
            }
    }

    /**
     * Branches are tested from top to bottom and the first match wins; for example, an inline
     * source whose model is "sdkadvert" becomes an SdkAdvertLoader. The "schedule" and "grid"
     * styles both map to SchedulePageLoader.
     */
    open fun createHolder(sourceHolderSrc: RtFeedSource): FeedSourceHolder =
        when {
            sourceHolderSrc.contentType?.model == "sdkadvert" -> {
                SdkAdvertLoader(sourceHolderSrc, feedCache, feedSettings, remoteConfig, feedConfig)
            }

            sourceHolderSrc.extraParams?.style == "schedule" -> {
                SchedulePageLoader(sourceHolderSrc, repository, feedCache, feedSettings, feedConfig, 0)
            }

            sourceHolderSrc.extraParams?.style == "grid" -> {
                SchedulePageLoader(sourceHolderSrc, repository, feedCache, feedSettings, feedConfig, 0)
            }

            sourceHolderSrc.objectId == "subscription_cards" -> {
                SubscriptionCardsLoader(sourceHolderSrc, repository, feedCache, feedSettings)
            }

            // Must stay ahead of the plain inline branch, which would otherwise take every inline
            // source, channel_shorts included.
            sourceHolderSrc.inlineWidget == true &&
                sourceHolderSrc.extraParams
                    ?.style == "channel_shorts"
            -> {
                ChannelShortsLoader(
                    InlineSourceLoader(sourceHolderSrc, repository, feedCache, feedSettings, feedConfig, false),
                    feedConfig,
                )
            }

            sourceHolderSrc.inlineWidget == true -> {
                InlineSourceLoader(sourceHolderSrc, repository, feedCache, feedSettings, feedConfig, needSkipOtt)
            }

            sourceHolderSrc.url?.contains("search/combined/cards/list") == true -> {
                SearchCardsLoader(sourceHolderSrc, repository, feedCache, feedSettings, feedConfig)
            }

            sourceHolderSrc.isSearchRecommendationSource -> {
                SearchRecommendationLoader(sourceHolderSrc, repository, feedCache, feedSettings, remoteConfig, feedConfig)
            }

            sourceHolderSrc.name == "last_video" -> {
                LastVideoLoader(
                    product = sourceHolderSrc.relatedProduct,
                    productCatalog = productCatalog,
                    pinnedVideoRepository =
                        PinnedVideoRepository(
                            localDataSource = videoProjectInfoRepository,
                            remoteSource = ResourceLoader(repository),
                        ),
                    source = sourceHolderSrc,
                    feedCache = feedCache,
                    feedSettings = feedSettings,
                    feedConfig = feedConfig,
                )
            }

            else -> {
                // Fallback for any source that matches none of the earlier checks.
                FeedPageLoader(
                    sourceHolderSrc,
                    feedCache,
                    feedSettings,
                    repository,
                    feedConfig = feedConfig,
                    needSkipOtt = needSkipOtt,
                )
            }
        }

    /**
     * Builds a loader around one ready holder. The primary constructor gets no source
     * descriptions, so initJob adds no holders of its own.
     */
    internal constructor(
        sourceHolder: FeedSourceHolder,
        repository: FeedRepository,
        feedCache: FeedCache,
        feedSettings: FeedSettings,
        feedConfig: FeedConfig,
        flags: Int,
    ) : this(
        entriesSrc = emptyList(),
        repository = repository,
        feedCache = feedCache,
        feedSettings = feedSettings,
        analytics = null,
        needSkipOtt = false,
        feedConfig = feedConfig,
    ) {
        // Bit 0x20 set means the preload flag was left at its default
        val preload = if ((flags and 0x20) != 0) 0 else 1

        sources.add(sourceHolder)

        // Example: flags containing 0x20 give preload 0, so the holder is loaded only if it
        // already has items; without that bit it is always loaded.
        if (sourceHolder.items().isNotEmpty() || preload != 0) {
            loadJob =
                scope.launch {
                    items.addAll(loadPage(listOf(sourceHolder)))
                }
        }
    }
}
