package unnamed

import java.util.concurrent.CancellationException

import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelVideoResponse
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Both Result-returning fetches rethrow cancellation, so coroutine cancellation still reaches the
 * caller.
 */
class PinnedVideoRepository(
    @JvmField val localDataSource: ResourceCacheApi,
    @JvmField val remoteSource: ResourceLoader
) {

    /**
     * Находит ресурс. (вернет из кэша, а если там не найдет, то пойдет в сеть)
     */
    suspend fun fetchResource(
        key: String,
        forceNetwork: Boolean,
        allowCache: Boolean = true,
        resourceType: Int = Int.MIN_VALUE,
        allowStale: Boolean = false
    ): Result<RtResourceResponse> = try {
        // если можно использовать кеш, найдем там
        Result.success(
            localDataSource
                .run { if (!forceNetwork) getCachedResponse(key) else null }
                // Но если в кеше не оказалось нужного ресурса, то сходим за ним в сеть.
                ?: fetchAndStoreResource(key, forceNetwork, allowCache, resourceType, allowStale)
        )
    } catch (cancellationException: CancellationException) {
        // This must come before the Throwable branch, or cancellation would turn into a failed
        // Result.
        throw cancellationException
    } catch (error: Throwable) {
        // Any other error from the cache read, the load or the cache write becomes Result.failure.
        Result.failure(error)
    }

    /**
     * Загружает ресурс по ключу
     */
    suspend fun fetchAndStoreResource(
        key: String,
        forceNetwork: Boolean,
        allowCache: Boolean,
        resourceType: Int,
        allowStale: Boolean
    ): RtResourceResponse {
        // загрузка
        val resource: RtResourceResponse = remoteSource.loadResource(resourceType, key, allowCache, allowStale)
        return resource.apply {
            // With forceNetwork the fresh response is not cached, and fetchResource then also
            // skips the cache read.
            if (!forceNetwork) {
                // если загрузка не только из сети, сохранит в кеш
                localDataSource.putResponse(key, resource)
            }
        }
    }

    /**
     * Загружает закреп видео
     */
    suspend fun fetchPinnedVideo(
        pinMultiplier: Int,
        channelId: String,
        forceNetwork: Boolean,
        allowCache: Boolean
    ): Result<PinnedChannelVideoResponse?> = try {
        // A null response from the remote source is still a success.
        Result.success(
            fetchPinnedVideoFromNetwork(
                pinMultiplier,
                channelId,
                forceNetwork,
                allowCache
            )
        )
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (error: Throwable) {
        Result.failure(error)
    }

    /**
     * Pinned videos go straight to the remote source and are never read from or written to the
     * local cache.
     */
    suspend fun fetchPinnedVideoFromNetwork(
        pinMultiplier: Int,
        channelId: String,
        forceNetwork: Boolean,
        allowCache: Boolean
    ): PinnedChannelVideoResponse? = remoteSource.loadResponse(
        channelId = channelId,
        allowCache = allowCache,
        pinMultiplier = pinMultiplier,
    )
}
