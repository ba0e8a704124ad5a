/*
 * Maps a search response into a feed item and reports it through onFinish. State 0 records the
 * status code and the response on the owner. It ends with onFinish(null) when the current resource
 * or the result list is missing, and otherwise runs SearchResultsSuspendLambda on
 * Dispatchers.Default. After the mapping, whether it returned directly or resumed in state 1,
 * finish wraps the mapped list in an ItemFilterMapper and records the mapping time. It then passes
 * a one-item list to onFinish and stores the item as the owner's current feed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.app.network.response.RtSearchResourceResponse

class SearchResponseMappingContinuation(
    private val `this$0`: SearchFeedSource,
    private val response: SearchHttpResponse,
    private val successResponse: RtSearchResourceResponse?,
    private val onFinish: Function1<Any?, Any?>,
    private val startMapping: Long,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var `I$0`: Int = 0
    private var `L$0`: Any? = null
    private var `L$1`: Any? = null
    private var `L$2`: Any? = null
    private var label:Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SearchResponseMappingContinuation(`this$0`, response, successResponse, onFinish, startMapping, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SearchResponseMappingContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Status and response are stored before any check, so they are updated even when
                // the method ends early with null.
                `this$0`.statusCode = response.status.code
                `this$0`.lastResponse = successResponse
                val resource = `this$0`.currentResource()

                if (resource?.data == null) {
                    onFinish.invoke(null)
                    return Unit
                }
                if (successResponse?.getResults() == null) {
                    onFinish.invoke(null)
                    return Unit
                }

                // A null related-product value becomes 0, and the same value is kept in I$0.
                val finalRelatedProduct = `this$0`.feedSource.getRelatedProduct() ?: 0

                val resultsList = successResponse.getResults()
                val mapping = SearchResultsSuspendLambda(resultsList, `this$0`, resource, finalRelatedProduct, null)

                // The resource is kept in L$0 because state 1 needs it to call finish after the
                // mapping resumes.
                `L$0` = resource
                `L$1` = null
                `L$2` = null
                `I$0` = finalRelatedProduct
                label = 1

                // If the mapping suspends, the mapped list later arrives through result in state
                // 1.
                val mapped = ProcessorFactory.withContext(Dispatchers.Default, mapping, this)
                if (mapped === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

                return finish(mapped as List<*>, resource)
            }
            1 -> {
                val resource = `L$0` as ResourceItem
                // getOrThrow rethrows a mapping failure here, so onFinish is not called in that
                // case.
                return finish(result.getOrThrow() as List<*>, resource)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    private fun finish(filtered: List<*>, resource: ResourceItem) : Any? {
        val feedSource = `this$0`.feedSource
        // The related-product value is read again here rather than taken from I$0.
        val maxRelated = feedSource.getRelatedProduct() ?: 0

        if (filtered.isNotEmpty()) {
            val finalRealFeed = ItemFilterMapper(filtered, feedSource, resource, maxRelated)
            val startedAt = startMapping
            val onFinish = onFinish
            val analytics = `this$0`.analytics
            // The duration runs from startMapping to now, for example a start of 1000 and a
            // current time of 1250 give 250 ms; nothing is tracked when analytics is null.
            if (analytics != null) {
                val duration = System.currentTimeMillis() - startedAt
                analytics.trackDuration(MappingMetric.SEARCH_MAPPING, duration)
            }
            // onFinish runs before currentFeed is assigned, so during the callback the owner still
            // holds the previous feed.
            onFinish.invoke(FeedLists.singleton(finalRealFeed))

            `this$0`.currentFeed = finalRealFeed
        } else {
            // An empty mapped list reports null and leaves currentFeed unchanged.
            onFinish.invoke(null)
        }
        return Unit
    }

}
