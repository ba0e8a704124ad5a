/*
 * Writes the current time into the state flow about every 200 ms, forever. It returns Nothing, so
 * it ends only through cancellation, which delay observes.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

interface TimestampUpdateLambda : suspend (MutableStateFlow<Long>) -> Nothing {
    class Impl : TimestampUpdateLambda {

        override suspend operator fun invoke(timestampStateFlow: MutableStateFlow<Long>): Nothing {
            while (true) {
                delay(200)

                timestampStateFlow.value = System.currentTimeMillis()
            }
        }
    }
}
