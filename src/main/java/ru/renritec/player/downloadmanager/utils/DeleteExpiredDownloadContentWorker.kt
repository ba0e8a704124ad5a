package ru.renritec.player.downloadmanager.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.impl.v_2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeleteExpiredDownloadContentWorker(
    appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val expiredItems = try {
            val components = (v_2.c
                ?: throw IllegalStateException("Illegal state exception. instance must be invoke after initialize"))
                .await()
            withContext(Dispatchers.IO) {
                components.expiredItemsProvider.getExpiredItems()
            }
        } catch (e: Exception) {
            // Waits 3 s after a failed lookup before returning.
            delay(3000)
            return Result.a()
        }
        // With nothing to delete, only the next cleanup is scheduled.
        if (expiredItems.isEmpty()) {
            scheduleNextCleanup(false)
            return Result.b()
        }
        val hasExpired = expiredItems.any { it.isExpired }
        val sortedItems = if(hasExpired) {
            // Descending Boolean order puts items with isExpired = true first. The stable sort
            // keeps the original order within each group.
            expiredItems.toMutableList().apply { sortWith(compareByDescending { it.isExpired }) }
        } else {
            expiredItems
        }
        val components = (v_2.c
            ?: throw IllegalStateException("Illegal state exception. instance must be invoke after initialize"))
            .await()
        components.cleaner.deleteExpired(sortedItems)
        scheduleNextCleanup(hasExpired)
        return if (hasExpired) Result.a() else Result.b()
    }

    suspend fun scheduleNextCleanup(expired: Boolean) {
        // When any item was expired, no follow-up cleanup is scheduled from here.
        if (expired) return
        val components = (v_2.c
            ?: throw IllegalStateException("Illegal state exception. instance must be invoke after initialize"))
            .await()
        val cleanupHours = withContext(Dispatchers.IO) {
            components.hoursProvider.getCleanupHours()
        }
        // Example: null gives 24 hours, 0 gives 1 hour, and 48 stays 48.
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
