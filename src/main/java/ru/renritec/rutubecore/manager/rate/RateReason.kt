package ru.renritec.rutubecore.manager.rate

/**
 * Причина оценки приложения.
 */
enum class RateReason {

    /**
     * При лайке видео.
     */
    LIKE,

    /**
     * При подписке.
     */
    SUBSCRIBE,

    /**
     * После просмотра видео
     */
    SUCCESS_VIDEO_VIEW,

    /**
     * Неизвестная причина оценки.
     */
    UNDEFINED
}
