package ru.renritec.multiplatform.core.utils.coroutines

import kotlin.reflect.KProperty
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs [block] once for all callers that come while a run is in flight: the first caller runs it,
 * the others wait for its result. The next call after the run has finished starts a new run.
 * [mutex] guards the in-flight run. Used as a property delegate (`by ShareInFlight(Mutex()) { ... }`)
 * and called like a function (written from `ServerAvailabilityMonitor`, its one caller).
 */
class ShareInFlight<T>(
    private val mutex: Mutex,
    private val block: suspend () -> T,
) {

    private var inFlight: CompletableDeferred<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ShareInFlight<T> = this

    suspend operator fun invoke(): T {
        var owner = false
        val shared = mutex.withLock {
            inFlight ?: CompletableDeferred<T>().also {
                inFlight = it
                owner = true
            }
        }
        if (owner) {
            try {
                shared.complete(block())
            } catch (e: Throwable) {
                shared.completeExceptionally(e)
            } finally {
                withContext(NonCancellable) {
                    mutex.withLock { inFlight = null }
                }
            }
        }
        return shared.await()
    }
}
