package imagemetrics

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import coil3.ImageLoader
import coil3.SingletonImageLoader
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.rutubecore.ui.adapter.feed.FeedImageLoadListener

/**
 * The image load metrics of a screen host (written from the root activity's call): the app's image
 * loader is rebuilt with [listener] as its event listener and set as the app's loader; each time the
 * host starts the counts begin anew, and when it stops the share of network answers among the
 * requests is captured (nothing when no image was requested).
 */
class ImageLoadingMetricsTracker(
    context: Context,
    lifecycle: Lifecycle,
    imageLoader: ImageLoader,
    private val listener: FeedImageLoadListener,
    private val performanceManager: PerformanceManager,
) : DefaultLifecycleObserver {

    init {
        SingletonImageLoader.setUnsafe(imageLoader.newBuilder().eventListener(listener).build())
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        listener.reset()
    }

    override fun onStop(owner: LifecycleOwner) {
        val all = listener.startedCount
        if (all == 0L) return
        val network = listener.networkCount
        performanceManager.captureMeasure(
            key = PerformanceTraceKey.ImageRequestNetworkPercent,
            traceCounters = mapOf(
                "NRP" to (network.toDouble() / all * 100).toLong(),
                "ALL" to all,
                "NETWORK" to network,
                "FAILED" to listener.failedCount,
            ),
        )
    }
}
