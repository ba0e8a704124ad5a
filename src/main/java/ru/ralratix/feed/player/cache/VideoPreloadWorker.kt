/*
 * Background job that downloads one video into the media cache. doPreload takes the url from input
 * data and requires the configured factory to be a CacheDataSource.Factory. It then drives a
 * CacheWriter whose progress listener records the request length as the content length in the
 * cache. Setup errors bubble up to doWork, which reports them and returns failure, while errors
 * during writing are reported inside doPreload and the job still succeeds.
 */
package ru.ralratix.feed.player.cache

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import ru.ralratix.feed.player.core.error.DownloadVideoException

/**
 * Задача на кеширование видео
 */
internal class VideoPreloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val dataSourceConfiguration: DataSourceConfiguration,
    private val logger: Logger,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            doPreload()
            Result.success()
        } catch (error: Exception) {
            logger.report(
                DownloadVideoException(
                    message = "video preload worker error: ${error.message}",
                    cause = error
                )
            )
            return Result.failure()
        }
    }

    private suspend fun doPreload() {
        val dataSourceFactory = dataSourceConfiguration.getDataSourceFactory()

        if (dataSourceFactory !is CacheDataSource.Factory)
            throw NullPointerException("video preload cancel: cached data source is not available")
        val url = this.inputData.getString(VIDEO_URL_ARG)
            ?: throw NullPointerException("video preload cancel: video url is null")

        val dataSource = dataSourceFactory.createDataSource()
        // Caching errors are logged here and swallowed, so doWork still returns success for a
        // partly cached or failed download.
        try {
            val dataSpec = DataSpec(Uri.parse(url))
            val cacheWriter = CacheWriter(
                dataSource,
                dataSpec,
                null,
                ProgressListener(url)
            )
            cacheWriter.cache()
        } catch (exception: Exception) {
            logger.report(exception)
        }
    }

    private inner class ProgressListener(
        private val url: String
    ) : CacheWriter.ProgressListener {
        override fun onProgress(
            requestLength: Long,
            bytesCached: Long,
            newBytesCached: Long
        ) {
            dataSourceConfiguration.applyCache {
                val uri = Uri.parse(url)
                // The span entry is looked up under the key the generator builds from this url; it
                // is null when the map holds nothing for that key, and then only the content
                // length is set.
                val segment = keyToSpan[videoUrlKeyGenerator.invoke(url)]
                setContentLength(uri, requestLength, false)
                segment?.length = requestLength
            }
        }

    }

    companion object {
        const val VIDEO_URL_ARG = "video_url"
    }
}
