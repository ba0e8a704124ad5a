package ru.renritec.analytics.old.core.model.events

/**
 * Базовый класс для аналитических событий.
 *
 * @param name - наименование события.
 * @param action - действие события.
 * @param additionalParams - дополнительные поля с параметрами события.
 */
abstract class AnalyticsEvent(
    val name: String,
    val action: String?,
    vararg val additionalParams: Pair<String, Any?>
)
