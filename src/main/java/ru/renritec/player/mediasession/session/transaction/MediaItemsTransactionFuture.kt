/*
 * Wraps a SettableFuture typed as Any, so the coroutine can complete or fail it while callers see
 * a ListenableFuture of media items. Cancelling this future from outside also cancels the given
 * job.
 */
package ru.renritec.player.mediasession.session.transaction

import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job

internal class MediaItemsTransactionFuture(private val jobToCancel: Job) : ListenableFuture<List<MediaItem>> {
    private val auxFuture = SettableFuture.create<Any>()
    /**
     * Set only when setException actually stored the failure, so isCancelled looks into the stored
     * outcome only for a failed future.
     */
    private var auxFutureIsFailed = false

    fun complete(result: List<MediaItem>): Boolean = auxFuture.set(result)

    fun completeExceptionallyOrCancel(t: Throwable): Boolean {
        return auxFuture.setException(t).also {
            if (it) auxFutureIsFailed = true
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        auxFuture.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // The job is cancelled only when this call cancelled the future; on a future that is
        // already done, cancel returns false and the job is left alone.
        val wasCancelled = auxFuture.cancel(mayInterruptIfRunning)
        if (wasCancelled) {
            jobToCancel.cancel()
        }
        return wasCancelled
    }

    override fun isDone(): Boolean = auxFuture.isDone

    override fun isCancelled(): Boolean {
        // Only a done, failed, not cancelled future has its outcome read. A CancellationException
        // thrown by get counts as cancelled; an ExecutionException does not, and the
        // SettableFuture's own state decides.
        if (!auxFuture.isCancelled && isDone && auxFutureIsFailed) {
            var isCancellationException = true
            try {
                isCancellationException = Uninterruptibles.getUninterruptibly(auxFuture) is CancellationException
            } catch (exception: CancellationException) {
                isCancellationException = true
            } catch (exception: ExecutionException) {
                isCancellationException = false
                auxFutureIsFailed = true
            }
            if (isCancellationException) {
                return true
            }
        }
        return auxFuture.isCancelled
    }

    /**
     * A stored failure reaches the caller as an ExecutionException thrown by the SettableFuture.
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    override fun get(): List<MediaItem> = getInternal(auxFuture.get())

    @Throws(
        ExecutionException::class,
        InterruptedException::class,
        TimeoutException::class
    )
    override fun get(timeout: Long, unit: TimeUnit): List<MediaItem> = getInternal(auxFuture.get(timeout, unit))

    private fun getInternal(value: Any?): List<MediaItem> {
        // в SettableFuture кладем именно List<MediaItem>
        // и выполняем обратную операцию, когда пользователь дергает get или get с параметрами
        @Suppress("UNCHECKED_CAST")
        return value as List<MediaItem>
    }
}
