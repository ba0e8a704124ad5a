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

internal class AnalyticsScreenViewModel(
    private val analyticsLogger: DebugPanelAnalyticsLogger
) : ViewModel() {
    private val viewState = MutableStateFlow(AnalyticsViewState())

    private var contentJob: Job? = null

    private val filterUseCase = AnalyticsEventsDataFilterUseCase()

    init {
        // Until this read finishes, isLoggingEnabled stays false.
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
        // A StateFlow emits its current value on collection, so the first list is built at once.
        analyticsLogger.events.asStateFlow()
            .onEach {
                // No Loading step, so each new event doesn't blank the list before it is rebuilt.
                recalculateContent(it, false)
            }
            .launchIn(viewModelScope)
    }

    // Cancels the previous filtering and rebuilds the content state for the given events.
    private fun recalculateContent(
        events: List<DebugPanelAnalyticsLogger.AnalyticEvent>,
        showLoading: Boolean,
    ) {
        // Cancel the running filter so an older, slower pass can't overwrite the state with
        // results for a stale event list.
        contentJob?.cancel()
        if (showLoading) {
            viewState.update {
                it.copy(contentState = ContentState.Loading)
            }
        }
        contentJob = viewModelScope.launch {
            // Filter and query are read when the job runs, not when it was requested.
            val state = viewState.value
            val filteredEvents = filterUseCase(events, state.filter, state.searchQuery)
            val contentState = when {
                filteredEvents.isNotEmpty() -> ContentState.Content(filteredEvents)
                // Events exist, but the query matched none of them.
                events.isNotEmpty() && state.searchQuery.isNotBlank() ->
                    ContentState.Stub("Ничего не найдено.")
                // currentEvents still holds the previous list here, since it is replaced only
                // below, so this message shows only if nothing was listed before.
                state.currentEvents.isEmpty() && !state.isLoggingEnabled ->
                    ContentState.Stub("Логирование ивентов аналитики отключено.")
                else -> ContentState.Stub("Ивенты аналитики отсутствуют.")
            }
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

        val contentState: ContentState = ContentState.Loading,
        val currentEvents: List<DebugPanelAnalyticsLogger.AnalyticEvent> = emptyList(),
    )

    sealed class ContentState {

        object Loading : ContentState()

        data class Stub(val message: String) : ContentState()

        data class Content(val data: List<AnalyticEventData> = emptyList()) : ContentState()
    }

    data class AnalyticEventData(
        val event: DebugPanelAnalyticsLogger.AnalyticEvent,
        val annotatedName: AnnotatedString,
        val annotatedParams: List<AnnotatedString>,
    )
}
