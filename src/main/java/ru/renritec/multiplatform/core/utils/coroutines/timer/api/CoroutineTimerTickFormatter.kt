package ru.renritec.multiplatform.core.utils.coroutines.timer.api

/**
 * Преобразователь тиков в значения
 */
public fun interface CoroutineTimerTickFormatter<T> {
    /**
     * Вернуть преобразованное значения для тика
     *
     * [elapsedTimestamp] прошедеший таймстамп
     * [leftTimestamp] оставшийся таймстамп
     * [durationMs] длительность таймера в миллисекундах
     */
    public fun format(elapsedTimestamp: Long, leftTimestamp: Long, durationMs: Long): T
}
