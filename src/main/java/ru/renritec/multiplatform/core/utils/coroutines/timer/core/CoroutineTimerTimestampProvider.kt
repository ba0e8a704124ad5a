/*
 * Supplies the current time in milliseconds for start timestamps and elapsed-time calculations;
 * the shared system implementation is created on first access and reads the platform clock.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer.core

import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

internal interface CoroutineTimerTimestampProvider {

    /**
     * Текущий таймштамп.
     */
    fun getTimestamp(): Long

    companion object {
        /**
         * Поставляет системное время.
         */
        val SYSTEM_TIMESTAMP_PROVIDER: CoroutineTimerTimestampProvider by lazy {
            object : CoroutineTimerTimestampProvider {
                override fun getTimestamp(): Long = getSystemTimeInMillis()
            }
        }
    }
}
