/*
 * Sets up the shared TvFeedViewHolderPool once, with a prefetcher that inflates feed cell layouts
 * off the main thread. The density-adjusted, themed context is stored on the pool, and a wrapped
 * copy drives asynchronous inflation. Every counted instance of each cell type, plus one
 * VideoFeedMini layout, is queued as an inflate task on the inflater's shared executor. The
 * prefetcher is published on the pool last, so later create calls return the pool without
 * prefetching again.
 */
package ru.renritec.app.ui.view.pool

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import ru.renritec.app.R
import ru.renritec.core.infltater.InflateTask
import ru.renritec.performanceanalytics.PerformanceAnalytics

import unnamed.AsyncViewInflater
import unnamed.CellInflateCallback
import unnamed.ComponentInitializer
import unnamed.ComposeUtils
import unnamed.ErrorReporter
import unnamed.FeedTrace
import unnamed.InflateCallback
import unnamed.PerformanceMetric
import unnamed.PrefetchCallback
import unnamed.PrefetchTag
import unnamed.ThemedContext
import unnamed.Tracing
import unnamed.TvCellType
import unnamed.TvFeedViewHolderPool
import unnamed.ViewHolderFactory
import unnamed.ViewHolderPrefetcher
import unnamed.WrappedContext

class TvFeedViewHolderPoolInitializer : ComponentInitializer {
    override fun create(context: Context): TvFeedViewHolderPool {
        ComposeUtils.applyDisplayDensity(context).let {
            val inflateContext = ThemedContext(it, R.style.Theme_Renritec)
            // The pool counts as initialized only once its prefetcher is assigned at the end of
            // this block, so repeated create calls skip all setup.
            if (TvFeedViewHolderPool.prefetcher == null) {
                TvFeedViewHolderPool.context = inflateContext
                val viewHolderCounts = TvFeedViewHolderPool.viewHolderCounts
                val prefetcher = ViewHolderPrefetcher()
                prefetcher.holderFactory = ViewHolderFactory(15)
                PrefetchTag("TvFeedViewHolderPrefetcher")
                val prefetchContext = WrappedContext(inflateContext)
                prefetcher.inflater = AsyncViewInflater(prefetchContext)
                prefetcher.mainHandler = Handler(Looper.getMainLooper())
                // Warm up view configuration and RecyclerView for the prefetch context
                ViewConfiguration.get(prefetchContext)
                RecyclerView(prefetchContext)
                val prefetchCallback = PrefetchCallback(15)
                val inflater = prefetcher.inflater as AsyncViewInflater
                // Each enqueue below checks this flag again, so stopping the inflater halts tasks
                // not yet submitted, while tasks already queued are not withdrawn here.
                val stopped = inflater.stopped
                PerformanceAnalytics.startTrace(PerformanceMetric.VIEW_HOLDER_PREFETCH, emptyMap())
                Tracing.beginSection(FeedTrace.MAIN_SHOWCASE_PREFETCH_VIEW_HOLDER.value)
                ErrorReporter.addBreadcrumb("Start create cache for view holders")
                for ((cellType, count) in viewHolderCounts) {
                    // Example: a count of 3 for one cell type queues three inflate tasks for the
                    // same layout, each with its own callback.
                    repeat(count) {
                        val layoutId = cellType.layoutId
                        val callback = CellInflateCallback(prefetcher, cellType, prefetchCallback)
                        if (!stopped.get()) {
                            AsyncViewInflater.executor.execute(InflateTask(inflater, layoutId, callback))
                        }
                    }
                }
                val miniCellType = TvCellType.VideoFeedMini
                val miniLayoutId = miniCellType.layoutId
                // The mini cell is inflated once, outside the count loop, through a different
                // callback type.
                val miniCallback = InflateCallback(prefetcher, miniCellType, prefetchCallback, prefetchCallback, prefetcher, 13)
                if (!stopped.get()) {
                    AsyncViewInflater.executor.execute(InflateTask(inflater, miniLayoutId, miniCallback))
                }
                TvFeedViewHolderPool.prefetcher = prefetcher
            }
        }
        return TvFeedViewHolderPool
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out ComponentInitializer>> {
        return emptyList()
    }
}
