/*
 * Loads a nested feed source one page at a time and hands each page back as a single
 * InlineFeedItem that wraps that page's cells. loadNextPage starts a coroutine that requests
 * either the source URL or the previous response's next link, then passes the response to
 * handleSuccess or handleError. handleSuccess deserializes an RtResourceResponse, maps its results
 * to cells according to the container style, and appends them to the shared feedItems list.
 * lastResponse decides both the next URL and what haveMore returns. stopAndClear resets that
 * state, so the next load starts again from the first page.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import io.ktor.client.call.body
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.LinkedList
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.feed.broadcast.BroadcastScheduleFeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.platformutils.ProfilerTracer
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.rutubecore.model.feeditems.ShortsFeedItem
import ru.renritec.rutubecore.model.feeditems.RalratixFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * Класс для загрузки вложенного источника данных.
 *
 * @property networkClient Клиент для выполнения сетевых запросов.
 * @property renritecHostProvider Предоставляет хост для Renritec API.
 * @property source Источник данных для подгрузки вложенного контента.
 */
class InlineSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    private val cellStylesProvider: CellStylesProvider = GlobalContext.get().get(),
) : BaseSourceLoader(
    source,
    networkClient,
    auth,
    null,
    renritecHostProvider
),
    KoinComponent {
    /**
     * The coroutine of the page request in flight. It is cancelled before every new load and in
     * stopAndClear, so a new request replaces any pending one.
     */
    private var pageJob: Job? = null

    /**
     * Ответ с данными вложенных фидов.
     */
    private var lastResponse: RtResourceResponse? = null

    /**
     * Элементы фидов вложенного контента.
     */
    private val feedItems = LinkedList<FeedItem>()

    /**
     * Resolved lazily through Koin on first use, which happens when the first page request starts.
     */
    private val logger: PerformanceManager by inject()

    /**
     * One trace key is reused for every page: startNewMeasure runs when a request starts, and
     * stopMeasure runs on either outcome.
     */
    private val loadSourceTrace = PerformanceTraceKey.Showcase.SourceLoader.ResourceLoading()

    /**
     * Clearing lastResponse makes the next loadNextPage use source.url again, and haveMore behaves
     * as it does before the first page.
     */
    override fun stopAndClear() {
        super.stopAndClear()
        pageJob?.cancel()
        feedItems.clear()
        lastResponse = null
    }

    /**
     * The callback receives null when there are no more pages, when the request fails, or when the
     * page yields no cells. Otherwise it receives a one-element list whose InlineFeedItem holds
     * only this page's cells.
     */
    override fun loadNextPage(
        skipCache: Boolean,
        onFinish: (List<FeedItem>?) -> Unit,
    ) {
        // The pending request is cancelled even when haveMore then reports false, so a late
        // response cannot call onFinish after this call.
        pageJob?.cancel()
        if (!haveMore()) {
            onFinish.invoke(null)
        } else {
            // The first page comes from source.url; each later page follows the next link of the
            // last parsed response.
            val sourceUrl = lastResponse?.next ?: source.url ?: return
            pageJob = coroutineScope.launch {
                logger.startNewMeasure(loadSourceTrace)
                val result = try {
                    Result.success(
                        networkClient.executeRequest {
                            method = HttpMethod.Get
                            url(
                                when (source.objectId) {
                                    // For the ralratix source, the `{seed}` placeholder is replaced
                                    // with a random number from 1 to 100 inclusive. For example,
                                    // "...?seed={seed}" could become "...?seed=42". The
                                    // placeholder is replaced on follow-up `next` URLs too.
                                    RALRATIX_LOOP -> sourceUrl.replace(SEED, Random.nextInt(seedRange).toString())
                                    else -> repairApiUrl(sourceUrl, renritecHostProvider)
                                }
                            )
                            connectionRetriverEnabled = true
                        }
                    )
                } catch (e: CancellationException) {
                    // Rethrowing keeps a cancelled page from being treated as a failure, so
                    // neither handler runs and onFinish is not called for it.
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // The logged url is sourceUrl as it was before any seed substitution.
                result.onSuccess { response ->
                    logger.stopMeasure(
                        loadSourceTrace,
                        mapOf("tag" to "InlineSourceLoader", "result" to "success", "url" to sourceUrl)
                    )
                    handleSuccess(response, onFinish)
                }.onFailure { throwable ->
                    logger.stopMeasure(
                        loadSourceTrace,
                        mapOf("tag" to "InlineSourceLoader", "result" to "failure", "url" to sourceUrl)
                    )
                    handleError(throwable, onFinish)
                }
            }
        }
    }

    /**
     * A body that fails to deserialize becomes null and still overwrites lastResponse. With a
     * child style, haveMore then returns true, so the next call restarts from source.url.
     */
    private suspend fun handleSuccess(
        response: NetworkClientResponse,
        onFinish: (List<FeedItem>?) -> Unit,
    ) {
        // Десериализация с перехватом ошибок, отмена корутины пробрасывается дальше
        val body = try {
            Result.success(
                ProfilerTracer.trace(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
                    withContext(Dispatchers.Default) { response.httpResponse.body<RtResourceResponse>() }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull()
        lastResponse = body
        // The status code is recorded even when the body could not be parsed.
        lastResponseCode = response.httpResponse.status.value
        val style = calculatedStyle
        val bodyResult = body?.results

        // Cells are built only when the container style has a child style and the body has
        // results. For example, a style without childStyle gives onFinish(null), although
        // lastResponse has already been updated.
        val items = if (style != null && style.childStyle != null && bodyResult != null) {
            // Used as the fallback inner product for results that report none.
            val innerProduct = source.relatedProduct ?: 0
            val items = if (bodyResult.isEmpty()) {
                null
            } else {
                mapToFeedItem(
                    bodyResult,
                    style,
                    innerProduct
                )
            }
            if (items.isNullOrEmpty()) {
                null
            } else {
                // feedItems grows across pages, while the callback's InlineFeedItem carries only
                // this page's items; loadedItems wraps the accumulated list.
                feedItems.addAll(items)
                listOf(
                    InlineFeedItem(
                        innerFeedItems = items,
                        feedSource = source,
                        cellStyle = style,
                    )
                )
            }
        } else {
            null
        }

        // onFinish is always invoked on the main dispatcher.
        withContext(Dispatchers.Main) {
            onFinish.invoke(items)
        }
    }

    /**
     * The error itself is dropped. lastResponse is left unchanged, so a retry requests the same
     * URL.
     */
    private suspend fun handleError(
        throwable: Throwable,
        onFinish: (List<FeedItem>?) -> Unit,
    ) {
        withContext(Dispatchers.Main) {
            onFinish.invoke(null)
        }
    }

    /**
     * One async task per result runs on the default dispatcher, and awaitAll returns the items in
     * the order of the input results.
     */
    private suspend fun mapToFeedItem(
        results: List<RtResourceResult>,
        calculatedStyle: CellStyle,
        innerProd: Int,
    ): List<DefaultFeedItem> = withContext(Dispatchers.Default) {
        results.map { result ->
            async<DefaultFeedItem> {
                // For example, a result with inner product 0 in a source whose relatedProduct is 5
                // gets 5; a result reporting 3 keeps 3.
                val resolvedInnerProduct = if (result.getInnerProduct() > 0) result.getInnerProduct() else innerProd

                // The style is compared by equality with the provider's container styles, and the
                // first matching branch decides the item type.
                when (calculatedStyle) {
                    cellStylesProvider.shortsFeedContainer() -> {
                        ShortsFeedItem(
                            result.originType ?: "",
                            result,
                            source,
                            calculatedStyle.childStyle ?: cellStylesProvider.shortsFeed(),
                            this@InlineSourceLoader,
                            resolvedInnerProduct,
                        )
                    }

                    cellStylesProvider.ralratixFeedContainer() -> {
                        RalratixFeedItem(
                            result.originType ?: "",
                            result,
                            source,
                            calculatedStyle.childStyle ?: cellStylesProvider.ralratixFeed(),
                            this@InlineSourceLoader,
                            resolvedInnerProduct,
                        )
                    }

                    cellStylesProvider.broadcastScheduleContainer() -> {
                        // The item gets a copy of the result whose schedule holds only
                        // takeUpcomingScheduleItems.
                        val model = result.copy(schedule = result.takeUpcomingScheduleItems())
                        BroadcastScheduleFeedItem(
                            model,
                            source,
                            calculatedStyle.childStyle ?: cellStylesProvider.broadcastScheduleInline(),
                            this@InlineSourceLoader,
                            resolvedInnerProduct,
                        )
                    }

                    else -> {
                        DefaultFeedItem(
                            result,
                            source,
                            calculatedStyle.childStyle ?: CellStyle.UNDEFINED,
                            this@InlineSourceLoader,
                            resolvedInnerProduct,
                        )
                    }
                }
            }
        }.awaitAll()
    }

    /**
     * Builds a new wrapper on every read around a LinkedList copy of feedItems, so pages loaded
     * later do not change a list returned earlier.
     */
    override val loadedItems: List<FeedItem>
        get() {
            val style = calculatedStyle
            return if (style != null && style.childStyle != null && feedItems.isNotEmpty()) {
                listOf(
                    InlineFeedItem(
                        innerFeedItems = LinkedList(feedItems),
                        feedSource = source,
                        cellStyle = style,
                    )
                )
            } else {
                emptyList()
            }
        }

    /**
     * Every item built by mapToFeedItem is a DefaultFeedItem, so this returns all accumulated
     * items in load order.
     */
    override val playlist: List<DefaultFeedItem>
        get() = feedItems.filterIsInstance<DefaultFeedItem>()

    /**
     * Reading this can change state: when auth is needed it sets lastResponseCode to 401. Without
     * a child style it returns false until a response with a next link arrives. With a child style
     * it is true before the first page, after a clear, and after a body fails to parse.
     */
    override fun haveMore(): Boolean =
        when {
            needsAuth() -> {
                lastResponseCode = 401
                false
            }

            calculatedStyle?.childStyle == null -> {
                lastResponse?.next != null
            }

            else -> {
                lastResponse == null || lastResponse?.next != null
            }
        }

    override val isInline: Boolean
        get() = true

    private companion object {
        /**
         * The placeholder replaced in ralratix URLs; a URL without it is requested unchanged.
         */
        const val SEED = "{seed}"
        /**
         * Compared with source.objectId to pick the seeded-URL branch.
         */
        const val RALRATIX_LOOP = "ralratix"

        val seedRange = 1..100
    }
}
