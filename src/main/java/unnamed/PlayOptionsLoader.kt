/*
 * Requests play options for a video. It reads a site id and token from storage and builds a
 * request, using a fresh UUID when no request id is given. It fetches the response, parses the
 * body on the background dispatcher, and then adds the response code and video id to the options.
 * Any failure other than cancellation returns PlayOptions.Failed for that video.
 */
package unnamed

import java.util.UUID
import java.util.concurrent.CancellationException

import ru.renritec.player.playoptionsprovider.PlayOptions

class PlayOptionsLoader(
    private val client: TaggedHolder3,
    private val appKey: String,
    private val storage: ValueResolver,
    cidProvider: AnalyticsCidProvider,
) : PlayOptionsRequester {

    /**
     * The analytics cid is computed lazily on the first request and then reused.
     */
    private val cachedValue = lazy(CidInitializer(cidProvider, 2))

    @Suppress("TooGenericExceptionCaught")
    override suspend fun requestPlayOptions(
        videoId: String,
        requestCode: String,
        requestId: String?,
    ): PlayOptions {
        val result = try {
            val siteId = storage.fetchFlag()
            val token = storage.resolveValue()

            val currentRequestId = requestId
                ?: UUID.randomUUID().toString()

            val request = PlayOptionsRequest(
                client = client,
                videoId = videoId,
                requestCode = requestCode,
                appKey = appKey,
                siteId = siteId,
                token = token,
                requestId = currentRequestId,
                analyticsCid = cachedValue.value,
            )

            val response = (client.payload as FeedRepository).fetchOnce(request)

            val options = CoroutineLauncher.withContext(
                AppDispatchers.background,
                ResponseBodyReader(response, null)
            ) as PlayOptions

            val responseBody = response.response

            Result.success(
                PlayOptions.copyWithValues(
                    options,
                    responseBody.code,
                    videoId,
                )
            )
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops, instead of the cancellation
            // becoming a failed result.
            if (throwable is CancellationException) {
                throw throwable
            }

            Result.failure(throwable)
        }

        val options = result.getOrNull()

        return options
            ?: PlayOptions.Failed(videoId)
    }

}
