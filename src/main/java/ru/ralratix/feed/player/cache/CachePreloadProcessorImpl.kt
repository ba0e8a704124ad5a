/*
 * Turns a batch of video links into background preload jobs. Each link is first resolved through
 * the cache strategy. Links already present as cache keys are dropped, and so is every link when
 * no cache exists. Each remaining url gets its own unique WorkManager request that runs
 * VideoPreloadWorker with the url as input data.
 */
package ru.ralratix.feed.player.cache

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ru.ralratix.feed.player.cache.strategy.StreamCacheStrategy

internal class CachePreloadProcessorImpl(
    private val workManager: Lazy<WorkManager>,
    private val dataSourceConfiguration: DataSourceConfiguration,
    private val cacheStrategy: StreamCacheStrategy,
) : CachePreloadProcessor {
    /**
     * Кеширование видео
     */
    override suspend fun cacheItems(
        videoLinks: Array<String>
    ) {
        // Fails fast, before any link is resolved, when no data source configuration is set.
        if (dataSourceConfiguration.noConfiguration) throw NullPointerException()
        val videoLinksResolved = videoLinks.map {
            cacheStrategy.getMediaUrlResolved(it)
        }
        val linksToPreload = videoLinksResolved
            .filter(::urlIsCacheable)
        linksToPreload.forEach {
            workManager.value
                .enqueueUniqueWork(
                    "javaClass$it",
                    ExistingWorkPolicy.KEEP,
                    buildWorkerRequest(it)
                )
        }
    }

    private fun buildWorkerRequest(url: String): OneTimeWorkRequest {
        val input = Data
            .Builder()
            .putString(VideoPreloadWorker.VIDEO_URL_ARG, url)
            .build()

        return OneTimeWorkRequestBuilder<VideoPreloadWorker>()
            .setInputData(input)
            .build()
    }

    // Preload only when a cache exists and the url is not yet among its keys
    private fun urlIsCacheable(url: String) = dataSourceConfiguration.cache
        ?.let { !it.keys.contains(url) } ?: false
}
