package ru.renritec.player.analytics.options.based.renritec.providers

/**
 * Implementations report only whether autoplay is currently on.
 */
interface AutoplayEnabledProvider {
    /**
     * Возвращает информацию о том, включен ли флаг автоплея.
     *
     * @return флаг автоплея
     */
    fun isAutoplayEnabled(): Boolean
}
