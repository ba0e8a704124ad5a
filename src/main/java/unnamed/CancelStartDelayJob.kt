package unnamed

import kotlinx.coroutines.Deferred

/**
 * Отменяет задержку старта и возвращает получателя без изменений.
 */
internal suspend fun ServiceResultStatus.cancelStartDelayJob(startDelayJob: Deferred<*>): ServiceResultStatus {
    // Cancelling an already completed Deferred has no effect, so repeated calls are harmless.
    startDelayJob.cancel(null)
    return this
}
