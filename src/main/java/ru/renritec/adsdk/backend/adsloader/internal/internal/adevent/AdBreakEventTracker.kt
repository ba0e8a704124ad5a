package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent

internal interface AdBreakEventTracker {

    /**
     * The message is forwarded only for FAILED; other reasons ignore it.
     */
    fun stopTracking(reason: StopReason, message: String? = null)

    /**
     * Типы причин по которым трекинг остановился
     */
    @JvmInline
    value class StopReason(private val value: Int) {
        // `when` in EventTracker.stopTracking matches these by value and has no else branch, so a
        // new reason needs its own branch there or it sends no end event.
        companion object {
            /**
             * Реклама просмотрена полностью
             */
            val COMPLETED = StopReason(0)

            /**
             * Реклама пропущена
             */
            val SKIPPED = StopReason(1)

            /**
             * Возникла ошибка воспроизведения
             */
            val FAILED = StopReason(2)

            /**
             * Не приходят сигналы воспроизведения
             */
            val FREEZE = StopReason(3)

            /**
             * Прервано воспроизведение во время рекламы
             */
            val INTERRUPTED = StopReason(4)
        }
    }
}
