/*
 * Builds a CoroutineTimer from a scope, a duration, an update interval and a tick formatter by
 * wiring together the timer's internal parts. One system timestamp provider is created and passed
 * to both the elapsed-time calculator and the state resolver. The resolver and the timer
 * implementation are given the same duration value.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimer
import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimerTickFormatter
import ru.renritec.multiplatform.core.utils.coroutines.timer.core.CoroutineTimerImpl
import ru.renritec.multiplatform.core.utils.coroutines.timer.core.CoroutineTimerStateResolver
import ru.renritec.multiplatform.core.utils.coroutines.timer.core.CoroutineTimerTimestampProvider
import ru.renritec.multiplatform.core.utils.coroutines.timer.core.ElapsedTimeCalculator

/**
 * Фабрика для создания Timer
 */
public fun <T> CoroutineTimer(
    timerScope: CoroutineScope,
    timerDurationMs: Long,
    timerUpdateIntervalMs: Long,
    tickFormatter: CoroutineTimerTickFormatter<T>,
): CoroutineTimer<T> {
    // Both the calculator and the resolver receive this same provider instance, so they read time
    // from one source.
    val timestampProvider = CoroutineTimerTimestampProvider.SYSTEM_TIMESTAMP_PROVIDER
    val elapsedTimeCalculator = ElapsedTimeCalculator(timestampProvider)
    // The resolver gets the calculator as well as the provider.
    val stateResolver = CoroutineTimerStateResolver(
        timerDurationMs = timerDurationMs,
        timestampProvider = timestampProvider,
        elapsedTimeCalculator = elapsedTimeCalculator
    )
    // The caller's scope, interval and formatter go straight to the implementation, which receives
    // the resolver instead of the provider or the calculator.
    return CoroutineTimerImpl(
        timerDurationMs = timerDurationMs,
        timerUpdateIntervalMs = timerUpdateIntervalMs,
        timerScope = timerScope,
        stateResolver = stateResolver,
        tickFormatter = tickFormatter,
    )
}
