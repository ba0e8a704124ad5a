package ru.renritec.player.mediasession.lifecycle

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Конвертирует [Lifecycle.State] в [Bundle]
 * @return [Bundle]
 */
fun Lifecycle.State.toArgs(): Bundle {
    return Bundle(1).apply {
        // Stored as an ordinal, so the reading side must share the same Lifecycle.State order.
        putInt("LIFECYCLE_STATE", ordinal)
    }
}

/**
 * Конвертирует [Lifecycle.Event] в [Bundle]
 * @return [Bundle]
 */
fun Lifecycle.Event.toArgs(): Bundle {
    return Bundle(1).apply {
        putInt("LIFECYCLE_EVENT_KEY", ordinal)
    }
}


/**
 * Прочитать аргументы с [Lifecycle.State]
 * @return [Lifecycle.State]
 * @throws NoSuchElementException в случае если в [Bundle] нет подходящего состояния
 */
val Bundle.componentLifecycleState: Lifecycle.State
    get() {
        // A missing key reads as 0, which maps to the first entry, DESTROYED, instead of throwing.
        val lifecycleState = getInt("LIFECYCLE_STATE")
        return Lifecycle.State.entries.first { it.ordinal == lifecycleState }
    }

/**
 * Прочитать аргументы с [Lifecycle.Event]
 * @return [Lifecycle.Event]
 * @throws NoSuchElementException в случае если в [Bundle] нет подходящего события
 */
val Bundle.componentLifecycleEvent: Lifecycle.Event
    get() {
        // Likewise, a missing key reads as 0 and yields ON_CREATE.
        val lifecycleEvent = getInt("LIFECYCLE_EVENT_KEY")
        return Lifecycle.Event.entries.first { it.ordinal == lifecycleEvent }
    }
