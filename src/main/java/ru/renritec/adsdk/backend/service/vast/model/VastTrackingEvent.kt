package ru.renritec.adsdk.backend.service.vast.model

/**
 * Типы ссылок на трекинг событий
 */
@JvmInline
value class VastTrackingEvent(val value: String) {

    /**
     * This returns the bare value, so string templates and logs show "start" rather than the
     * wrapper form.
     */
    override fun toString(): String = value

    /**
     * The values are lowercase event names, and CLICK uses "clicktracking". Equality compares the
     * exact string, so "Start" and "start" would be different events.
     */
    companion object {
        /**
         * Событие показа рекламы
         */
        val IMPRESSION = VastTrackingEvent("impression")

        /**
         * Событие клика по рекламе
         */
        val CLICK = VastTrackingEvent("clicktracking")

        /**
         * Событие начала воспроизведения рекламы
         */
        val START = VastTrackingEvent("start")

        /**
         * Событие достижения первой четверти рекламы
         */
        val FIRST_QUARTILE = VastTrackingEvent("firstquartile")

        /**
         * Событие достижения половины рекламы.
         */
        val MIDPOINT = VastTrackingEvent("midpoint")

        /**
         * Событие достижения третьей четверти рекламы
         */
        val THIRD_QUARTILE = VastTrackingEvent("thirdquartile")

        /**
         * Событие завершения рекламы (видео доиграло до конца)
         */
        val COMPLETE = VastTrackingEvent("complete")

        /**
         * Событие включения функции отключения звука
         */
        val MUTE = VastTrackingEvent("mute")

        /**
         * Событие включения звука
         */
        val UNMUTE = VastTrackingEvent("unmute")

        /**
         * Событие постановки на паузу
         */
        val PAUSE = VastTrackingEvent("pause")

        /**
         * Событие возобновления показа
         */
        val RESUME = VastTrackingEvent("resume")

        /**
         * Событие свертывания плеера
         */
        val PLAYER_COLLAPSE = VastTrackingEvent("playercollapse")

        /**
         * Событие развертывания плеера
         */
        val PLAYER_EXPAND = VastTrackingEvent("playerexpand")

        /**
         * Событие закрытия рекламы
         */
        val CLOSE = VastTrackingEvent("close")

        /**
         * Событие пропуска рекламы
         */
        val SKIP = VastTrackingEvent("skip")
    }
}
