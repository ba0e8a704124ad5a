/*
 * Registers an observer with the start and stop events for the requested state, the scope, a
 * mutex, the block and this continuation, then suspends until resumed or cancelled. Holders carry
 * the observer and a job out so cleanup runs however suspension ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun StateHolder4.repeatOnLifecycleContinuation(
    lifecycleState: androidx.lifecycle.Lifecycle.State,
    dispatcher: CoroutineScope,
    block: SuspendFunction2,
) {
    // A destroyed lifecycle cannot move again, so return without registering.
    if (this.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) return

    val startedSignalReference = AnimationStateRef()
    val observerReference = AnimationStateRef()

    try {
        suspendCancellableCoroutine<Unit> {
            // Only CREATED, STARTED and RESUMED have an upward event; for example, INITIALIZED
            // gives null.
            val startEvent: androidx.lifecycle.Lifecycle.Event? = when (lifecycleState) {
                androidx.lifecycle.Lifecycle.State.CREATED -> androidx.lifecycle.Lifecycle.Event.ON_CREATE
                androidx.lifecycle.Lifecycle.State.STARTED -> androidx.lifecycle.Lifecycle.Event.ON_START
                androidx.lifecycle.Lifecycle.State.RESUMED -> androidx.lifecycle.Lifecycle.Event.ON_RESUME
                else -> null
            }
            val stopEvent = LifecycleEvents.stopEventFor(lifecycleState)

            val mutex = MutexFactory.newMutex()
            val observer = LifecycleJobObserver(startEvent, startedSignalReference, dispatcher, stopEvent, it, mutex, block)
            observerReference.element = observer
            this.addObserver(observer)
        }
    } finally {
        // Cancel any job left in the holder before removing the observer.
        val job = startedSignalReference.element as Job?
        job?.cancel(null)
        val observer = observerReference.element as EventListener8?
        if (observer != null) this.removeObserver(observer)
    }
}
