/*
 * Turns the analytics logger's event list into screen state for the debug panel's analytics page.
 * Each logger emission, query change, filter change or logging toggle goes through
 * recalculateContent. It cancels any running filtering job, filters with the current filter and
 * query, and publishes either the matched events or a stub message. The logging flag is read once
 * from the logger's data store at start-up; later changes are written back through the logger.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ru.renritec.common.debugpanel.core.devKit.SearchBarState
import ru.renritec.mutliplatform.core.localstorage.preferences.read

class AnalyticsScreenViewModel(
    private val analyticsLogger: DebugPanelAnalyticsLogger
) : ViewModel() {
    val viewState = MutableStateFlow(AnalyticsViewState())

    /**
     * At most one filtering run is kept; cancelling it stops a slower, stale run from overwriting
     * newer results.
     */
    private var contentJob: Job? = null

    private val filterUseCase = AnalyticsEventsDataFilterUseCase()

    init {
        // The saved flag is read asynchronously, with false passed as the fallback.
        viewModelScope.launch {
            viewState.update {
                it.copy(
                    isLoggingEnabled = analyticsLogger.dataStore.value.read(
                        DebugPanelAnalyticsLogger.loggingEnabledKey,
                        false
                    ),
                )
            }
        }
        // StateFlow delivers its current value at once, so the screen is filled on start and on
        // every later emission, without a loading state.
        analyticsLogger.events.asStateFlow()
            .onEach {
                recalculateContent(it, false)
            }
            .launchIn(viewModelScope)
    }

    // The handlers the analytics page's screen calls (written from DebugPanelAnalytics).
    fun clearEvents() = analyticsLogger.events.update { emptyList() }

    /**
     * The query is stored before recalculating because the launched job reads it back from
     * viewState.
     */
    fun onSearchQueryChanged(query: String) {
        viewState.update { it.copy(searchQuery = query) }
        recalculateContent(analyticsLogger.events.value, true)
    }

    fun onFilterChanged(filter: AnalyticsFilter) {
        viewState.update { it.copy(filter = filter) }
        recalculateContent(analyticsLogger.events.value, true)
    }

    fun onFilterToggled() = viewState.update { it.copy(isFilterOpen = !it.isFilterOpen) }

    /**
     * Enabling or disabling changes only the stub message, so no loading state is shown.
     */
    fun onLoggingEnablingChanged(isEnabled: Boolean) {
        analyticsLogger.setLoggingEnabled(isEnabled)
        viewState.update { it.copy(isLoggingEnabled = isEnabled) }
        recalculateContent(analyticsLogger.events.value, false)
    }

    // Cancels the previous filtering and rebuilds the content state for the given events.
    private fun recalculateContent(
        events: List<DebugPanelAnalyticsLogger.AnalyticEvent>,
        showLoading: Boolean,
    ) {
        contentJob?.cancel()
        if (showLoading) {
            viewState.update {
                it.copy(contentState = AnalyticContentState.Loading)
            }
        }
        contentJob = viewModelScope.launch {
            // Reads the state when the job runs, so filter and query changes made before launch
            // are seen.
            val state = viewState.value
            val filteredEvents = filterUseCase(events, state.filter, state.searchQuery)
            // The first match wins. For example, 5 events and query "abc" matching none give
            // "nothing found". With no events and logging off, the logging-disabled stub appears
            // only if the previously stored currentEvents is also empty. A blank query with every
            // event filtered out reaches the last two branches.
            val contentState = when {
                filteredEvents.isNotEmpty() -> AnalyticContentState.Content(filteredEvents)
                events.isNotEmpty() && state.searchQuery.isNotBlank() ->
                    AnalyticContentState.Stub("Ничего не найдено.")
                state.currentEvents.isEmpty() && !state.isLoggingEnabled ->
                    AnalyticContentState.Stub("Логирование ивентов аналитики отключено.")
                else -> AnalyticContentState.Stub("Ивенты аналитики отсутствуют.")
            }
            // currentEvents is replaced only here, after filtering, so the check above sees the
            // previous list.
            viewState.update {
                it.copy(
                    contentState = contentState,
                    currentEvents = events,
                )
            }
        }
    }

    data class AnalyticsViewState(
        val filter: AnalyticsFilter = AnalyticsFilter(),
        val isFilterOpen: Boolean = false,

        val searchQuery: String = "",
        val searchPanelState: SearchBarState = SearchBarState(),
        val isLoggingEnabled: Boolean = false,

        val contentState: AnalyticContentState = AnalyticContentState.Loading,
        val alertState: AlertState = AlertState(),
        val currentEvents: List<DebugPanelAnalyticsLogger.AnalyticEvent> = emptyList(),
    )

    // Whether the page's alert is open (DebugPanelAnalytics closes it on back; written from that caller).
    class AlertState(var openAlert: Boolean = false)

    sealed class AnalyticContentState {

        object Loading : AnalyticContentState()

        data class Stub(val message: String) : AnalyticContentState()

        data class Content(val data: List<AnalyticEventData> = emptyList()) : AnalyticContentState()
    }

    /**
     * Pairs an event with AnnotatedString forms of its name and of each parameter, as returned by
     * the filter use case.
     */
    data class AnalyticEventData(
        val event: DebugPanelAnalyticsLogger.AnalyticEvent,
        val annotatedName: AnnotatedString,
        val annotatedParams: List<AnnotatedString>,
    )
}
