/*
 * Loads the current visitor's profile through the network executor and retries failed loads on a
 * timer. Each call sends a VisitorRequest and keeps the returned id so onDestroy can cancel it. On
 * failure it waits on a private single-thread scheduler, then posts back to the main thread to
 * call loadUserInfo again with the same callbacks. requestCounter sets both the retry delay and
 * when to give up.
 */
package ru.renritec.app.ui.fragment.profile

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import ru.renritec.app.network.BaseRepository
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorRequest
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

class TvProfileRepository(networkExecutor: RtNetworkExecutor) : BaseRepository(networkExecutor) {

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Id of the in-flight visitor request; cleared on success and read by onDestroy.
     */
    private var visitorRequestId: Long? = null

    private val innerScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    private var requestCounter = AtomicInteger(0)

    fun loadUserInfo(
        onSuccessCallback: (VisitorResponse) -> Unit,
        onErrorCallback: (baseJsonResponse: BaseJsonResponse) -> Unit = { }
    ) {
        visitorRequestId = executeRequest(
            VisitorRequest(false),
            {
                visitorRequestId = null
                onSuccessCallback(it)
            },
            {
                // Retry with a growing delay, give up after several attempts
                if (requestCounter.get() > 4) {
                    // Reset before reporting, so a later load starts again at a one-second delay.
                    requestCounter.set(0)
                    onErrorCallback(it)
                } else {
                    // A counter of 0 to 4 schedules a retry after 1 to 5 seconds. When the fifth
                    // retry fails, the counter reads 5, so the error is reported instead.
                    innerScheduler.scheduleDirect({
                        handler.post { loadUserInfo(onSuccessCallback, onErrorCallback) }
                    }, requestCounter.incrementAndGet() * 1000L, TimeUnit.MILLISECONDS)
                }
            }
        )
    }

    fun onDestroy() {
        visitorRequestId?.let { requestId -> networkExecutor.cancelRequest(requestId) }
    }

}
