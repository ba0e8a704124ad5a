package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReference

/*
 * Atomics
 */

internal var <T : Any> AtomicReference<T>.value: T
        get() = this.get()
        set(value) = this.set(value)

/**
 * Never returns: each pass reads value afresh, and because this is not inline, action can leave
 * the loop only by throwing.
 */
internal fun <T : Any> AtomicReference<T>.loop(action: AtomicReference<T>.(T) -> Unit) {
    while (true) action.invoke(this, value)
}
