/*
 * WorkManager coroutine worker that deletes expired downloaded content and plans its own next run.
 * It gets its use cases by awaiting ExpiredDownloadedContentManagerInitializer.instance. If
 * fetching fails, it waits 3 s and returns retry. If any expired item is currently playing, those
 * items are deleted first and no next run is scheduled. Otherwise it schedules a cleanup for when
 * the earliest remaining download expires.
 */
package ru.renritec.player.downloadmanager.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ru.renritec.player.downloadmanager.ExpiredDownloadedContentManagerInitializer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeleteExpiredDownloadContentWorker(
    appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Catches any exception here, including a missing instance or a failing use case.
        val expiredItems = try {
            val components = (ExpiredDownloadedContentManagerInitializer.instance
                ?: throw IllegalStateException("Illegal state exception. instance must be invoke after initialize"))
                .await()
            withContext(Dispatchers.IO) {
                components.getExpiredDownloadContentsUseCase()
            }
        } catch (e: Exception) {
            delay(3000)
            return Result.retry()
        }
        if (expiredItems.isEmpty()) {
            scheduleNextCleanup(false)
            return Result.success()
        }
        // True when at least one expired item is currently playing.
        val hasExpired = expiredItems.any { it.isNowPlaying }
        // Sorting descending on a Boolean puts playing items first. The stable sort keeps the
        // others in their original order.
        val sortedItems = if(hasExpired) {
            expiredItems.toMutableList().apply { sortWith(compareByDescending { it.isNowPlaying }) }
        } else {
            expiredItems
        }
        // Unlike the first await, this one is outside the try, so a missing instance here escapes
        // doWork.
        val components = (ExpiredDownloadedContentManagerInitializer.instance
            ?: throw IllegalStateException("Illegal state exception. instance must be invoke after initialize"))
            .await()
        components.deleteExpiredDownloadContentsUseCase(sortedItems)
        scheduleNextCleanup(hasExpired)
        return if (hasExpired) Result.retry() else Result.success()
    }

    suspend fun scheduleNextCleanup(expired: Boolean) {
        // Skips scheduling while a playing item was involved. The retry result drives the rerun
        // instead.
        if (expired) return
        val components = (ExpiredDownloadedContentManagerInitializer.instance
            ?: throw IllegalStateException("Illegal state exception. instance must be invoke after initialize"))
            .await()
        val cleanupHours = withContext(Dispatchers.IO) {
            components.getHoursToFirstExpireOfDownloadedContentUseCase()
        }
        // Examples: null becomes 24 h, 0 becomes 1 h, and 6 stays 6 h.
        val delayHours = when {
            cleanupHours == null -> {
                24L //Срок жизни загрузки по умолчанию, если не получили cleanupHours
            }
            cleanupHours == 0L -> {
                1L //Минимум 1 час
            }
            else -> {
                cleanupHours
            }
        }
        scheduleCleanup(applicationContext, delayHours, TimeUnit.HOURS)
    }

}
