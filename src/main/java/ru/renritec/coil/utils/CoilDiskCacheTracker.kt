/*
 * Counts image requests started between onScreenStarted and onScreenStopped, and how many of them
 * succeeded from the network. It then reports the network share, together with both counts, to the
 * performance manager. onStart and onSuccess are overridden hooks that update the counters.
 * onScreenStarted resets them, so it must run before a screen's requests for the figures to cover
 * only that screen. Each network success can also send an analytics event for large images.
 */
package ru.renritec.coil.utils

import coil3.decode.DataSource
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import ru.renritec.analytics.core.platforms.DeveloperAnalyticsPlatform
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey

/**
 * Собирает информацию о том, сколько всего идет запросов картинок, а сколько из них загружено из
 * сети.
 *
 * @param sendBigImageInfoToAnalytics отправлять ли в аналитику информацию о загруженных из сети
 * картинках размером от 5 МБ
 */
class CoilDiskCacheTracker(
    private val analyticsManager: DeveloperAnalyticsPlatform,
    private val performanceManager: PerformanceManager,
    private val sendBigImageInfoToAnalytics: Boolean,
) : unnamed.InjectedChainHandler() {

    private var allRequestCount = 0L
    private var networkRequestCount = 0L

    override fun onStart(request: ImageRequest) {
        allRequestCount++
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Results from any other DataSource, such as the caches, are not counted as network loads.
        if (result.dataSource == DataSource.NETWORK) {
            trackBigImageIfNeeded(request, result)
            networkRequestCount++
        }
    }

    fun onScreenStarted() {
        allRequestCount = 0L
        networkRequestCount = 0L
    }

    fun onScreenStopped() {
        // With no requests nothing is reported, which also avoids dividing by zero.
        if (allRequestCount == 0L) return
        // (ответы из сети / количество всех запросов) * 100%
        val networkRequestPercent = networkRequestCount.toDouble() / allRequestCount * 100f
        performanceManager.captureMeasure(
            key = PerformanceTraceKey.ImageRequestNetworkPercent,
            traceCounters = mapOf(
                "NRP" to networkRequestPercent.toLong(),
                "ALL" to allRequestCount,
                "NETWORK" to networkRequestCount
            )
        )
    }

    fun trackBigImageIfNeeded(request: ImageRequest, requestResult: SuccessResult) {
        if (sendBigImageInfoToAnalytics) {
            val size = requestResult.image.size

            // Integer division truncates, so a 5.9 MB image yields 5, and the event fires from 5
            // MiB (5,242,880 bytes) upward.
            val sizeMbytes = (size / 1024) / 1024

            if (sizeMbytes >= 5) {
                analyticsManager.trackEvent(
                    "bigImage",
                    arrayOf(
                        "url" to when (val url = request.data) {
                            is ImageUrl -> url.url
                            else -> url.toString()
                        },
                        "size" to sizeMbytes.toString(),
                    ),
                )
            }
        }
    }
}
