/*
 * Loads every page of a feed source in one chain of requests and hands all gathered items to the
 * caller once, at the end. loadNextPage resets the paging state and starts at page 0. Each
 * response is deserialized on a background dispatcher, then mapped and stored on the main thread,
 * and then the URL the response gives for the next page is requested. A failed request retries the
 * same page instead. The chain ends when no URL is left, because no further page is advertised or
 * one page failed three times in a row, and onFinish then receives loadedItems.
 */
package ru.renritec.rutubecore.network.source

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.common.showcase.utils.parseTimestampFromMoscowDate
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.showcase.data.model.schedule.ScheduleItem

class SinglePageNonInlineSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    style: CellStyle? = null,
) : NonInlineSourceLoader(
    source,
    networkClient,
    auth,
    renritecHostProvider,
    null,
    style,
) {

    private var loadDataJob: Job? = null
    /**
     * curPage is the index of the page being fetched, and counter counts consecutive failed
     * attempts on that page, checked against MAX_NUMBER_OF_RETRY in getPageUrl.
     */
    private var curPage = 0
    private var counter = 0

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        // Items cannot be mapped without a computed style, so the caller gets null rather than a
        // list.
        if (calculatedStyle == null) {
            onFinish(null)
            return
        }
        curPage = 0
        counter = 0
        loadNextPageInner(curPage, onFinish, skipCache)
    }

    override fun stopAndClear() {
        super.stopAndClear()

        stopLoading()
    }

    private fun loadNextPageInner(
        page: Int,
        onFinish: (List<FeedItem>?) -> Unit,
        shouldSkipCache: Boolean = false,
    ) {
        stopLoading()
        // No URL means the chain is finished, and the callback receives everything gathered so
        // far, which may be empty.
        val url = getPageUrl(page) ?: kotlin.run {
            onFinish(loadedItems)

            return
        }
        loadDataJob = coroutineScope.launch {
            // Cancellation is propagated, any other failure is handled as an error
            val result = try {
                Result.success(
                    networkClient.executeRequest {
                        method = HttpMethod.Get
                        url(repairApiUrl(url, renritecHostProvider))

                        cacheControlEmulator {
                            skipCache = shouldSkipCache
                        }
                    }
                )
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Result.failure(ex)
            }
            result.onSuccess {
                handleSuccess(page, it, onFinish)
            }.onFailure {
                handleError(it, onFinish)
            }
        }
    }

    private suspend fun handleSuccess(
        page: Int,
        response: NetworkClientResponse,
        onFinish: (List<FeedItem>?) -> Unit,
    ) {
        // A response that can't be deserialized is treated as an empty page
        val result = try {
            traceAsyncSection(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
                withContext(Dispatchers.Default) {
                    // A null or mismatched body makes the cast throw, which lands in the null
                    // branch below.
                    response.httpResponse.call.bodyNullable(typeInfo<RtResourceResponse>()) as RtResourceResponse
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            null
        }

        withContext(Dispatchers.Main) {
            // A null result clears lastSuccessResponse, so getPageUrl returns null for the next
            // page and the chain ends. For example, an unreadable body on page 0 adds no items,
            // sets curPage to 1, and getPageUrl(1) returns null, so onFinish is called.
            lastSuccessResponse = result
            lastResponseCode = response.status.value

            loadedItems.addAll(result?.results.mapToDefaultFeedItem(calculatedStyle))

            curPage = page + 1
            // Resetting the counter gives each new page its own three attempts.
            counter = 0

            loadNextPageInner(curPage, onFinish)
        }
    }

    private suspend fun handleError(
        error: Throwable,
        onFinish: (List<FeedItem>?) -> Unit,
    ) {
        withContext(Dispatchers.Main) {
            // A status code is kept only for an HTTP ResponseException; network and other errors
            // store null.
            lastResponseCode = (error as? ResponseException)?.response?.status?.value
            // curPage is left unchanged, so the same page is requested again. After the third
            // failure the counter is 3, getPageUrl returns null and the chain finishes.
            counter++

            loadNextPageInner(curPage, onFinish)
        }
    }

    private fun getPageUrl(curPage: Int): String? {
        // Page 0 always uses source.url. Every later page uses the next link of the previous
        // successful response, and only while that response says hasNext.
        return if (curPage == 0) source.url.takeIf { counter < MAX_NUMBER_OF_RETRY }
        else if (lastSuccessResponse?.hasNext == true
            && lastSuccessResponse?.next != null
            && counter < MAX_NUMBER_OF_RETRY
        ) lastSuccessResponse?.next
        else null
    }

    // Drops schedule entries that have already ended
    private fun fixSchedule(schedule: List<ScheduleItem>?, curTimeMs: Long): List<ScheduleItem>? {
        if (schedule.isNullOrEmpty()) return schedule
        val copySchedule = mutableListOf<ScheduleItem>()
        val scheduleSize = schedule.size
        if (scheduleSize > 0) {
            for (i in 0 until scheduleSize) {
                // A stop value that cannot be parsed becomes 0, so that entry is dropped whenever
                // the current time is positive.
                val stopTime = parseTimestampFromMoscowDate(schedule[i].stop) ?: 0L
                if (stopTime >= curTimeMs) {
                    copySchedule.add(schedule[i])
                }
            }
        }
        return copySchedule
    }

    override fun haveMore(): Boolean {
        if (needsAuth()) return false
        // More is reported only until the first item is stored, and never while authorization is
        // still needed.
        return loadedItems.isEmpty()
    }

    private fun stopLoading() {
        loadDataJob?.cancel()
    }

    private fun List<RtResourceResult>?.mapToDefaultFeedItem(
        cellStyle: CellStyle?
    ): List<DefaultFeedItem> {
        // One timestamp is taken for the whole batch, so every schedule is filtered against the
        // same instant.
        val curTimeMs = System.currentTimeMillis()
        return if (cellStyle == null || this == null) emptyList()
        else map {
            // apply replaces the schedule on the result object itself before it is wrapped.
            DefaultFeedItem(
                it.apply { schedule = fixSchedule(schedule, curTimeMs) },
                source,
                cellStyle,
                this@SinglePageNonInlineSourceLoader,
                // Falls back to the source's related product when the result has none
                it.getInnerProduct().takeIf { it > 0 } ?: (source.relatedProduct ?: 0),
            )
        }
    }

    companion object {

        /**
         * This caps the attempts per page, first try included: counter values 0, 1 and 2 allow a
         * request, and 3 stops the chain.
         */
        private const val MAX_NUMBER_OF_RETRY = 3
    }
}
