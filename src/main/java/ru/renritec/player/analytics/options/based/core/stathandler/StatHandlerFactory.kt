package ru.renritec.player.analytics.options.based.core.stathandler

import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * Фабрика обработчиков статистики [StatHandler]
 */
public abstract class StatHandlerFactory {
    /**
     * Создает обработчик статистики из списка опций статистики
     */
    public open fun create(stats: List<Stat>): List<StatHandler> = emptyList()

    /**
     * By default returns no handlers, like create; subclasses override only the variants they
     * need.
     */
    public open fun createEarly(stats: List<Stat>): List<StatHandler> = emptyList()
}
