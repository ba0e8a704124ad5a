/*
 * Turns the executor's try-later events into a cold Flow. Each collector gets its own
 * TryLaterListener, bound to the flow's producer scope and registered on the executor only while
 * collection runs, and awaitClose unregisters it when the collector stops or is cancelled.
 */
package ru.renritec.rutubeapi.network.executor

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

public fun RtNetworkExecutor.observeOnTryLaterRequests(): Flow<TryLaterInfo> = callbackFlow {
    // Первым значением отправляется пустой TryLaterInfo
    send(TryLaterInfo(null, 0, null))

    val listener = TryLaterListener(this)
    // START LISTENING
    addListener(listener)

    awaitClose {
        // STOP LISTENING
        removeListener(listener)
    }
}
