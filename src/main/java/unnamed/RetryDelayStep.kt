/*
 * After a pause that grows with the attempt number, emits one Unit to the collector if the check
 * allows a retry.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun RetryDelayStep(attempt: Int, collector: FlowCollector<Unit>, check: RetryCheck) { val cond2 = check.shouldRetry()
    if(!cond2) return
    //пауза перед следующей попыткой
    val delayTime = 1000L * attempt
    // For example, attempt 3 waits 3000 ms.
    delay(delayTime)
    collector.emit(Unit)
};
