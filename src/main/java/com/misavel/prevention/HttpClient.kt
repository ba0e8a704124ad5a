package com.misavel.prevention

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The SDK's HTTP actor base: TrackingUseCaseImpl is the one bound in DI; the other actors hold it as
 * the target they send their requests (CacheEntry) to. Every message it receives goes to handle(),
 * which by default is Actor's handler (it logs the message as unhandled). Written from its users.
 */
abstract class HttpClient @JvmOverloads constructor(
    context: CoroutineContext = Dispatchers.Default,
) : Actor(context) {
    override suspend fun handleMessage(message: Event, sender: Actor) {
        handle(message, sender)
    }

    open suspend fun handle(actor: Event, context: Actor) {
        super.handleMessage(actor, context)
    }
}
