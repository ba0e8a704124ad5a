/*
 * Keeps the latest non-failed value from each result in lastValue. On a failed value, it throws
 * any exception that rx1.a yields; otherwise it signals the ticker with ChildCancelledException
 * and marks the slot DONE.
 */
package unnamed

import kotlinx.coroutines.flow.internal.ChildCancelledException

class LastValueCollector(
    private val lastValue: AnimationStateRef,
    private val ticker: sya
) {
    suspend operator fun invoke(result: rx1) {
        val value = result.a
        val isFailed = value is FailedResult
        if (!isFailed) {
            lastValue.element = value
        }
        if (isFailed) {
            val exception = rx1.a(value)
            if (exception != null) {
                throw exception
            }
            ticker.c(ChildCancelledException())
            // This line is reached only after ticker.c returns normally.
            lastValue.element = Sentinels.DONE
        }
    }
}
