package ru.renritec.player.analytics.options.based.renritec.providers.fts

/**
 * The value is a decimal string of whole seconds, not milliseconds.
 */
interface FtsProvider {

    /**
     * Получение FTS значения.
     *
     * @return значение FTS (в секундах)
     */
    suspend fun getValue(): String

}
