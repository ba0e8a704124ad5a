@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal suspend fun ProducerScope<Any?>.sampleCollectCoroutine(flow: Flow<Any?>) {
    // Suspends until the flow completes, passing each value to i35(this).
    flow.collect { send(it ?: kotlinx.coroutines.flow.internal.NULL) } // kotlinx sample: nulls as the NULL surrogate
}
