/*
 * Converts the milliseconds left on a countdown into whole seconds.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer.impl

import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimerTickFormatter

internal class SecondsCountDownTickFormatter : CoroutineTimerTickFormatter<Long> {
    override fun format(
        elapsedTimestamp: Long,
        leftTimestamp: Long,
        durationMs: Long
    ): Long {
        val seconds = leftTimestamp.toFloat() / 1000
        // Adding the fractional part makes 0.5 or more round up: 2500 ms gives 3, 2300 ms gives 2.
        return (seconds + seconds % 1).toLong()
    }
}
