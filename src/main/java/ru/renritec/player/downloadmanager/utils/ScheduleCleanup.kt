/*
 * Starts the expiry worker through WorkManager as a single named job, which the manager first
 * schedules with no delay.
 */
package ru.renritec.player.downloadmanager.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * The unique-work name. With REPLACE, each call cancels the pending run, so only the latest delay
 * counts.
 */
private const val DELETE_EXPIRED_DOWNLOAD_CONTENT_WORK = "DeleteExpiredDownloadContentWorker"

/**
 * Runs the expiry worker once after the delay, replacing a cleanup scheduled before.
 */
internal fun scheduleCleanup(context: Context, delay: Long, timeUnit: TimeUnit) {
    WorkManager.getInstance(context).enqueueUniqueWork(
        DELETE_EXPIRED_DOWNLOAD_CONTENT_WORK,
        ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequestBuilder<DeleteExpiredDownloadContentWorker>().setInitialDelay(delay, timeUnit).build(),
    )
}
