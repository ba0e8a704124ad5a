/*
 * Filters logged analytics events and turns the survivors into display items with bold search
 * matches. The public entry point moves the work onto the default dispatcher, then applies three
 * steps in order: keep events of the selected tracker kind, keep events whose enabled fields
 * contain the trimmed query, and build highlighted name and parameter texts. An empty or blank
 * query keeps every event of the chosen kind and adds no bold spans.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsEventsDataFilterUseCase {
    /**
     * Runs on Dispatchers.Default, so a long event list is filtered and styled off the caller's
     * thread.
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
    ): List<AnalyticsScreenViewModel.AnalyticEventData> {
        // The filter's kind of analytics first, then the query (case-insensitive) in the chosen parts of an event;
        // the matches are highlighted.
        val query = searchQuery.trim()
        return events.filter { event ->
            when (filter.searchByType) {
                AnalyticsFilter.AnalyticsEventType.OLD -> event.type == DebugPanelAnalyticsLogger.AnalyticEvent.Type.OLD_TRACKER
                AnalyticsFilter.AnalyticsEventType.NEW -> event.type == DebugPanelAnalyticsLogger.AnalyticEvent.Type.NEW_TRACKER
                // ALL keeps every event whatever its tracker type.
                AnalyticsFilter.AnalyticsEventType.ALL -> true
            }
        }.filter { event ->
            query.isEmpty() ||
                (filter.searchByEventName && event.name.contains(query, ignoreCase = true)) ||
                (filter.searchByParamsNames && event.params.orEmpty().keys.any { it.contains(query, ignoreCase = true) }) ||
                (filter.searchByParamsValues && event.params.orEmpty().values.any { it.contains(query, ignoreCase = true) })
        }.map { event ->
            AnalyticsScreenViewModel.AnalyticEventData(
                event = event,
                annotatedName = highlight(event.name, query),
                annotatedParams = event.params.orEmpty().map { (key, value) -> highlight("$key: $value", query) },
            )
        }
    }

    /**
     * Bolds each case-insensitive match in order, for example "Click" with query "c" bolds
     * positions 0 and 3.
     */
    private fun highlight(text: String, query: String): AnnotatedString = buildAnnotatedString {
        append(text)
        // Without this return an empty query would make indexOf keep returning the same start, and
        // the loop would never advance.
        if (query.isEmpty()) return@buildAnnotatedString
        var start = text.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
            // The search resumes after the end of the last match, so matches never overlap: "aaa"
            // with "aa" bolds only the first two characters.
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
    }
}
