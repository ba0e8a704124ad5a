package ru.renritec.player.analytics.options.based.core.parametersbuilder

/**
 * Собирает специальные параметры для аналитики.
 */
interface ParametersBuilder {
    /**
     * Возвращает требуемые параметры.
     */
    suspend fun getParams(): Map<String, String>
}
