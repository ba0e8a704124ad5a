/*
 * Loads one feed page for inline playback and exposes at most one item from it. loadPage cancels
 * any running load, picks the next-page link or else the source URL, fetches it in coroutineScope
 * and passes the response to loadSinglePage. That method parses it under a trace span and tracks
 * analytics, reporting parse errors. On the main thread it then stores the page, maps its items
 * and takes the first as currentItem before calling back. reset cancels the job and clears this
 * state.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.performanceanalytics.PerformanceAnalyticsImpl
import ru.renritec.rutubecore.network.source.ShowcaseSerializerException
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as FeedSettings

/**
 * Подгружает одну страницу и отдаёт айтем для проигрывания в инлайне
 */
class SinglePageInlineSourceLoader(
    source: RtFeedSource,
    loader: RemoteSourceLoader,
    cache: FeedCache,
    setting: FeedSettings
) : BaseFeedLoader(source, loader, cache, null, setting), KoinComponent {
    /**
     * Все загруженные(и не удалённые) айтемы
     */
    val items = ArrayList<FeedItem>()
    /**
     * Lists only the current item; other mapped items stay in items and are not exposed here.
     */
    override val currentItems: List<FeedItem>
        get() = listOfNotNull(currentItem)
    /**
     * Единственный текущий айтем
     */
    var currentItem: FeedItem? = null
    /**
     * Аналитика производительности
     */
    val perfomanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsDelegate>() }
    /**
     * Текущая загрузка страницы
     */
    var loadJob: Job? = null
    /**
     * Ответ со ссылкой на следующую страницу
     */
    var lastResponse: RtResourceResponse? = null
    /**
     * Resolved from Koin on first access through getKoin below.
     */
    val resourceParser = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ResourceParser>() }
    /**
     * Трейс, к которому привязываются события аналитики загрузки
     */
    val performanceScope = TraceSession()
    val itemMapper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FeedItemMapper>() }
    /**
     * The running load is cancelled before its fields are cleared.
     */
    override fun reset(){
        super.reset()
        loadJob?.cancel()
        currentItem = null
        items.clear()
        lastResponse = null
    }
    /**
     * Reaching the load limit sets loadState to END; with no response yet, hasNext falls back to
     * true so the first page can load.
     */
    override fun hasMore(): Boolean {
        if (isLoadLimitReached()) {
            loadState = LoadState.END.value
            return false
        }
        return lastResponse?.hasNext ?: true
    }
    /**
     * When neither lastResponse.next nor source.url is set, it returns without invoking callback.
     */
    override fun loadPage(refresh: Boolean, callback: (Status?) -> Unit) {
        val job = loadJob
        job?.cancel()
        if (hasMore()) {
            // The callback always receives a null status here.
            val onLoaded = { callback(null) }
            val url = lastResponse?.next ?: source.url ?: return
            loadJob = coroutineScope.launch {
                loadSinglePage(fetchPage(url), onLoaded)
            }
        } else {
            callback(null)
        }
    }
    override fun isInline() = true
    /**
     * Supplies the Koin instance used by the get calls above.
     */
    override fun getKoin(): Koin = KoinContextHolder.koin()
    /**
     * Распарсить ответ и доставить результат
     */
    suspend fun loadSinglePage(response: PageResponse, callback: () -> Unit) {
        // Parse failures become a failed Result, while CancellationException is rethrown so
        // cancelling loadJob still ends the coroutine.
        val result = try {
            Result.success(
                withTrace(TraceSpan.DESERIALIZATION_RESOURCE_RESPONSE.spanName) {
                    resourceParser.value.parse(response)
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure<RtResourceResponse>(e)
        }
        result.onSuccess {
            (perfomanceDelegate.value as PerformanceAnalyticsImpl).trackEvent(
                performanceScope,
                mapOf("tag" to "SinglePageInlineSourceLoader", "result" to "success")
            )
        }
        result.exceptionOrNull()?.let { error ->
            (perfomanceDelegate.value as PerformanceAnalyticsImpl).trackEvent(
                performanceScope,
                mapOf("tag" to "SinglePageInlineSourceLoader", "result" to "failure")
            )
            // The error is reported wrapped in ShowcaseSerializerException.
            ErrorReporter.instance.report(ShowcaseSerializerException(error))
        }
        // parsed is null when parsing failed, so the main-thread block below then only invokes
        // callback.
        val parsed = result.getOrNull()
        (perfomanceDelegate.value as PerformanceAnalyticsImpl).trackEvent(
            performanceScope,
            mapOf("tag" to "SinglePageInlineSourceLoader", "result" to "success")
        )
        // Page state changes and the callback run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            parsed?.let { page ->
                lastResponse = page
                // Mapped items build up across pages: with 2 left from an earlier page and 3 new
                // ones, currentItem becomes the oldest leftover and 4 remain.
                items.addAll(itemMapper.value.map(page))
                // If nothing was mapped, currentItem keeps its previous value.
                if (items.isNotEmpty()) {
                    currentItem = items.removeFirst()
                }
            }
            callback()
        }
    }
}
