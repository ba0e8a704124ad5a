package ru.renritec.player.analytics.options.based.renritec.handlers.firststart

/**
 * Records whether the first-start stat has been sent.
 */
internal interface FirstStartStorage {

    /**
     * Получено ли событие первого запуска.
     */
    fun isFirstStartSent(): Boolean

    /**
     * Записываем факт получения события первого запуска.
     */
    fun setFirstStartSent()
}
