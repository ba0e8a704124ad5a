/*
 * Wraps a WorkManager to cancel and enqueue unique work. Static helpers initialize WorkManager
 * with a WorkConfig or wrap its instance.
 */
package unnamed

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/** The application's access to WorkManager. */
class WorkScheduler(val workManager: WorkManager) {

    fun cancelWork(uniqueName: String) {
        workManager.cancelUniqueWork(uniqueName)
    }

    /** Enqueues unique periodic work; policy is the ExistingPeriodicWorkPolicy ordinal. */
    fun enqueuePeriodic(uniqueName: String, policy: Int, request: PeriodicWork) {
        // policy indexes ExistingPeriodicWorkPolicy.entries; an ordinal outside the range throws
        // IndexOutOfBoundsException.
        workManager.enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.entries[policy], request)
    }

    companion object {
        @JvmField
        val lock = Any()

        /** The initialized WorkManager, or null before initialize. */
        @JvmStatic
        val instance: WorkManager?
            get() = if (WorkManager.isInitialized()) WorkManagerImpl.getInstance() else null

        @JvmStatic
        val defaultInstance: WorkManager?
            get() = instance

        @JvmStatic
        fun initialize(context: Context, config: WorkConfig) {
            // WorkManager takes one initialize per process and throws IllegalStateException on a
            // second call.
            WorkManager.initialize(context, config.configuration)
        }

        /**
         * Each call makes a new wrapper around the WorkManager that getInstance returns.
         */
        @JvmStatic
        fun getInstance(context: Context): WorkScheduler = WorkScheduler(WorkManager.getInstance(context))
    }
}
