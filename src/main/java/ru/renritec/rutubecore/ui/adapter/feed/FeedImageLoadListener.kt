package ru.renritec.rutubecore.ui.adapter.feed

import coil3.EventListener
import coil3.decode.DataSource
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * Counts the image loads of the screens (written from the root activity's call, which hands it to
 * ImageLoadingMetricsTracker): every started request, those answered from the network and those
 * that failed, since the last [reset].
 */
class FeedImageLoadListener : EventListener() {

    @Volatile
    var startedCount: Long = 0L
        private set

    @Volatile
    var networkCount: Long = 0L
        private set

    @Volatile
    var failedCount: Long = 0L
        private set

    override fun onStart(request: ImageRequest) {
        startedCount++
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (result.dataSource == DataSource.NETWORK) {
            networkCount++
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        failedCount++
    }

    fun reset() {
        startedCount = 0L
        networkCount = 0L
        failedCount = 0L
    }
}
