/*
 * Builds a WorkManager periodic request from the worker class, interval and unit, with constraints
 * taken from the inherited spec.
 */
package unnamed

import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit

/** A periodic work request for the worker, repeating every interval. */
class PeriodicWorkBuilder(
    private val workerClass: Class<out ListenableWorker>,
    private val repeatInterval: Long,
    private val unit: TimeUnit,
) : WorkBuilder() {
    /**
     * spec is cast to WorkSpecification, so any other spec type throws ClassCastException here.
     */
    override fun build(): PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(workerClass, repeatInterval, unit)
            .setConstraints((spec as WorkSpecification).constraints)
            .build()
}
