package ru.renritec.multiplatform.core.utils.coroutines.timer.core

internal class ElapsedTimeCalculator(
        private val timestampProvider: CoroutineTimerTimestampProvider,
) {
    /**
     * Рассчитывает длительность выполнения.
     *
     * @param startTime точка времени, когда таймер стартовал.
     * @param elapsedTime прошедшее время до начала работы.
     */
    fun calculate(startTime: Long, elapsedTime: Long): Long {
        val delta = timestampProvider.getTimestamp()
        // If the clock reads at or before startTime, the delta counts as zero instead of going
        // negative.
        val durationMs = if (delta > startTime) {
            delta - startTime
        } else {
            0L
        }

        // Started at 5000, now 6500, with 2000 prior: 1500 + 2000 = 3500.
        return durationMs + elapsedTime
    }
}
