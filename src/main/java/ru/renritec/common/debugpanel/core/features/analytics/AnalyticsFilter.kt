/*
 * Holds the options choosing which events the analytics filter matches and which event parts a
 * search query is checked against; the view model keeps it in its view state.
 */
package ru.renritec.common.debugpanel.core.features.analytics

data class AnalyticsFilter(
    val filterByEventName: Boolean = false,
    val searchByType: AnalyticsEventType = AnalyticsEventType.ALL,
    val searchByEventName: Boolean = true,
    val searchByParamsNames: Boolean = true,
    val searchByParamsValues: Boolean = true,
) {
    /**
     * Picks old, new or all events; each constant carries its user-facing label.
     */
    enum class AnalyticsEventType(val description: String) {
        OLD(
            description = "Поиск только по cтарой аналитке",
        ),
        NEW(
            description = "Поиск только по новой аналитике"
        ),
        ALL(
            description = "Поиск по всем ивентам"
        )
    }
}
