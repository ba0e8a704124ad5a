package ru.renritec.common.debugpanel.core.features.analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsEventsDataFilterUseCase {
    /**
     * Filtering runs on Dispatchers.Default, so long event lists are processed off the caller's
     * thread; callers must suspend until the list returns.
     */
    suspend operator fun invoke(
        events: List<DebugPanelAnalyticsLogger.AnalyticEvent>,
        filter: AnalyticsFilter,
        searchQuery: String
    ): List<AnalyticsScreenViewModel.AnalyticEventData> = withContext(Dispatchers.Default) {
        transform(events, filter, searchQuery)
    }

    private fun transform(
        events: List<DebugPanelAnalyticsLogger.AnalyticEvent>,
        filter: AnalyticsFilter,
        searchQuery: String
    ): List<AnalyticsScreenViewModel.AnalyticEventData> = TODO()
}
