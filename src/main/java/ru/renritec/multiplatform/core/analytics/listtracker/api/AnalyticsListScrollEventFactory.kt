package ru.renritec.multiplatform.core.analytics.listtracker.api

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Абстракция фабрики для аналитической механики списков.
 */
public interface AnalyticsListScrollEventFactory<T : AnalyticsCardEntity> {

    /**
     * Создание события аналитики, запись которого может быть вызвана при рендере элементов списка на экране.
     */
    public fun create(eventList: List<T>): AnalyticsEvent?
}
