/*
 * Runs the recommendations sync as a WorkManager coroutine job, with its use case injected through
 * Koin.
 */
package ru.renritec.tv.feature.recommendations

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.RecomsUpdateWorkerInit
import unnamed.Sentry2

class RecomsUpdateWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val useCase: RecomsUpdateWorkerInit by inject()

    override suspend fun doWork(): Result {
        return try {
            useCase.syncRecommendations()
            Result.success()
        } catch (e: Exception) {
            val exception = UpdateRecommendationsException(e)
            exception.message?.let { Sentry2.instance.addBreadcrumb(it) }
            Sentry2.instance.captureException(exception)
            Result.failure()
        }
    }
}
