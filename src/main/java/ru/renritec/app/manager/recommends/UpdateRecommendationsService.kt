/*
 * Fetches a list of new videos from a fixed API URL, converts at most two of them to RtVideo and
 * passes them to TvRecommendsUtils to refresh TV recommendation notifications. loadData starts the
 * request and waits for it on an io thread through a latch. The request listener stores the
 * response in results and opens the latch, and updateRecommendations then runs on the main thread.
 * Publishing runs on another io thread, and a second latch there only triggers a final log line.
 */
package ru.renritec.app.manager.recommends

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.RtApp
import ru.renritec.app.network.source.toShowcaseResult
import ru.renritec.app.utils.TvRecommendsUtils
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubeplayer.model.RtVideo

class UpdateRecommendationsService : IntentService(TAG), KoinComponent {
    /**
     * Written by the request listener and read only after the first latch opens.
     */
    private var results: List<RtResourceResult>? = null

    private var mNotifManager: NotificationManager? = null

    internal val executor: RtNetworkExecutor by inject()

    @Inject
    internal lateinit var appContext: Context

    @Inject
    internal lateinit var endpoint: Endpoint

    /**
     * Injection must come first because the next line reads appContext.
     */
    init {
        RtApp.component.inject(this)
        mNotifManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onHandleIntent(intent: Intent?) {
        loadData()
    }

    private fun loadData() {
        Log.d(TAG, "loadData()")
        // Opened exactly once, either by the response listener or by the catch path in
        // loadNewVideos.
        val lock = CountDownLatch(1)

        val onEnd: () -> Unit = {
            updateRecommendations(results)
        }

        // Waiting happens off the calling thread, and both the success and the error callback
        // continue with the same step.
        Single.fromCallable { lock.await() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onEnd() },
                { onEnd() })

        loadNewVideos {
            lock.countDown()
        }
    }

    private fun loadNewVideos(onFinish: () -> Unit) {
        Log.d(TAG, "loadNewVideos()")

        // A synchronous failure of execute still opens the latch, so the waiting step runs with
        // results left as they were.
        try {
            executor.execute(
                RtResourceRequest("https://renritec.ru/api/tags/video/4238/?sort=created_d&name_appletv=%D0%9D%D0%BE%D0%B2%D0%B8%D0%BD%D0%BA%D0%B8")
                ,
                object : AbstractRequestListener<RtResourceResponse>() {
                    override fun onAfterRequest(response: RtResourceResponse?) {
                        results = response!!.results
                        onFinish()
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            onFinish()
        }
    }

    private fun updateRecommendations(results: List<RtResourceResult>?) {
        Log.d(TAG, "updateRecommendations(), results=" + results?.size)
        // Null or empty results publish nothing.
        if (results.isNullOrEmpty()) return

        // at most two items, and never the last one
        val takeAmount = if (results.size > 3) {
            2
        } else {
            // For example, 3 results give 2 items and 1 result gives 0, so an empty list is passed
            // on.
            results.size - 1
        }

        val itemsToLoad = results.subList(0, takeAmount)
        val videos = mutableListOf<RtVideo?>()
        for (item in itemsToLoad) {
            // Each result becomes a mini feed item that is converted to an RtVideo against the
            // endpoint's base URL.
            videos.add(
                DefaultFeedItem(
                    item.toShowcaseResult(),
                    null,
                    RtApp.component.cellStyleProvider.videoFeedMini(),
                    null

                ).toRtVideo(endpoint.getUrl())
            )
        }
        // Nothing but the "finished" log waits on this latch.
        val lock = CountDownLatch(1)

        val onEnd = {
            Log.d(TAG, "finished...")
        }

        Single.fromCallable { lock.await() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onEnd() }, { onEnd() })

        // Publishing runs on an io thread; its result is not used.
        Single.fromCallable {
            updateRecommendationsInternal(videos) {
                lock.countDown()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun updateRecommendationsInternal(
        videos: MutableList<RtVideo?>?,
        onFinish: () -> Unit
    ) {
        Log.d(TAG, "updateRecommendationsInternal(), videos=" + videos?.size)
        // Errors are only logged, and finally always opens the latch.
        try {
            TvRecommendsUtils.updateForNewItems(
                applicationContext,
                mNotifManager,
                videos
            )
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        } finally {
            onFinish()
        }
    }

    companion object {
        val TAG: String = UpdateRecommendationsService::class.java.getSimpleName()
    }
}
