/*
 * Loads one page of resources from a URL, deserializes it under a performance trace and appends
 * the results to the loader's shared item list. The first call, whether it succeeds or fails,
 * clears the loader's isFirstPage flag and adds a leading node. On a first page with results it
 * also adds a header and the items, then passes the whole list to onFinish. Later pages pass only
 * their new items, or null when the request fails.
 */
package unnamed

import java.util.concurrent.CancellationException

import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

class FeedResourceLoader(
    private val loader: ResourceFeedDataSource,
    private val url: String,
    private val onFinish: (List<Any?>?) -> Unit,
) {
    suspend fun run() {
        val result = try {
            val apiResponse = loader.apiExecutor.execute(ApiRequest(15.toByte(), url))
            // Reporting is a side step: the response is deserialized whatever shouldReport
            // decides.
            if (ResponseChecks.shouldReport(apiResponse.status())) {
                ResponseReporter.report(loader.errorReporter.value, apiResponse)
            }
            val traceName = TraceSection.DESERIALIZATION_RESOURCE_RESPONSE.traceName()
            Result.success(
                PerformanceTracer.trace(traceName, DeserializeResourceResponse(apiResponse, null)) as RtResourceResponse
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being turned into a
            // failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        if (result.isSuccess) {
            val response = result.getOrThrow()
            // The response is stored before items are built, so the loader keeps it even when
            // results is null.
            loader.lastResponse = response

            val innerBuffer = loader.cellStyleResolver
            val feedBuffer = loader.items

            // A null results list yields no items rather than an error.
            val newItems = response.results?.map { feedItem ->
                ResourceFeedItem(
                    feedItem,
                    loader.feedSource,
                    CellStyle.VideoFeed
                )
            } ?: emptyList()

            val isFirstPage = loader.isFirstPage
            if (isFirstPage) {
                loader.isFirstPage = false
                feedBuffer.add(UniqueIdNode(innerBuffer))
                if (newItems.isNotEmpty()) {
                    val header = RtFeedSource(
                        extra = RtFeedExtraParams(
                            searchResultExtra = loader.context.getString(2131952401)
                        )
                    )
                    feedBuffer.add(FeedHeaderItem(header, CellStyle.Header, null))
                    feedBuffer.addAll(newItems)
                }
                // The whole buffer goes to onFinish: the node alone when results were empty,
                // otherwise the node, the header and the items.
                onFinish.invoke(feedBuffer)
            } else {
                feedBuffer.addAll(newItems)
                onFinish.invoke(newItems)
            }
        }

        // This is checked apart from isSuccess, and only one of the two branches can run.
        if (result.exceptionOrNull() != null) {
            val isFirstPage = loader.isFirstPage
            val feedBuffer = loader.items

            if (isFirstPage) {
                loader.isFirstPage = false

                val innerBuffer = loader.cellStyleResolver

                feedBuffer.add(UniqueIdNode(innerBuffer))
                onFinish.invoke(feedBuffer)
            } else {
                // Null tells onFinish that a later page failed, unlike the empty list sent for a
                // page with no items.
                onFinish.invoke(null)
            }
        }
    }
}
