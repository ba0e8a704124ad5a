/*
 * Cancellation exception that carries a last Stat value to whoever catches it, with equality,
 * hashing and text form based only on that value.
 */
package ru.renritec.player.analytics.options.based.core.timings.processor

import java.util.concurrent.CancellationException

import ru.renritec.player.analytics.options.based.core.models.Stat

class TimingsCancellationException(
    private val lastValue: Stat
) : CancellationException() {

    fun getLastValue() = lastValue

    /**
     * Two instances are equal when their lastValue matches, whatever their message, cause or stack
     * trace.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimingsCancellationException) {
            return false
        }
        return lastValue == other.lastValue
    }

    override fun hashCode(): Int = lastValue.hashCode()

    override fun toString(): String = "TimingsCancellationException(lastValue=$lastValue)"
}
