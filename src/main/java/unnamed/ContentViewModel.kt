/*
 * Drives a paged content screen with three parts: a channel list, an item list that grows in
 * either direction, and a details pane for the selected item. Each page's pagination bounds are
 * kept in fields, and acceptData merges new pages into the current list, dropping duplicate ids.
 * Details are published only while the item list holds content. List failures and empty pages
 * clear the details pane through cancelJob. Dispatcher events go to analytics for the view model's
 * lifetime.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class ContentViewModel(
  private val loadInitial: SuspendingRunner,
  private val loadPage: RetryingRequester,
  private val fetchDetails: DateKeyedFetcher,
  private val stateResolver: StateResolver,
  private val alertDispatcher: AlertDispatcher,
  private val uiStateDispatcher: ScreenState3,
  private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
  private var detailJob: Job? = null
  private var programJob: Job? = null
  /**
   * These hold the pagination end and start; loadPart sets both, while acceptData sets only the
   * edge it extended.
   */
  private var direction: String? = null
  private var lastIndex: String? = null
  var preselectedId = ""
  private val _lStates = MutableStateFlow(true)
  private val _uistate = MutableStateFlow(CategoryUiState())
  val uiState: StateFlow<CategoryUiState> = _uistate.asStateFlow()
  private val _uilist = MutableStateFlow<ChannelsState>(ChannelsIdle)
  val uilist: StateFlow<ChannelsState> = _uilist.asStateFlow()
  private val selected = MutableStateFlow<Int?>(null)
  val selectedState: StateFlow<Int?> = selected.asStateFlow()
  private val _uliststate = MutableStateFlow<ItemState>(IdleState)
  val uliststate: StateFlow<ItemState> = _uliststate.asStateFlow()
  private val _selectedEvent = MutableStateFlow<String?>(null)
  val selectedEvent: StateFlow<String?> = _selectedEvent.asStateFlow()
  private val _viewState = MutableStateFlow<DetailsState>(DetailsLoading)
  val viewState: StateFlow<DetailsState> = _viewState.asStateFlow()
  private val isrefreshing = MutableStateFlow(false)
  val refreshing: StateFlow<Boolean> = isrefreshing.asStateFlow()

  init {
    uiStateDispatcher.events
      .onEach { analyticsTracker.trackState(it) }
      .launchIn(viewModelScope)
  }

  suspend fun loadPart(index: Int, param: String?) =
    loadPage.request(index, param, null).onSuccess { (data, pagination) ->
      if (data.isNotEmpty()) {
        direction = pagination.end
        lastIndex = pagination.start
        // If preselectedId is not in the page, indexOfFirst gives -1 and the position falls back
        // to 0, selecting the first item.
        val position = data.indexOfFirst { it.id == preselectedId }.takeIf { it >= 0 } ?: 0
        val selectedId = if (position >= 0) {
          data.getOrNull(position)?.id
        } else {
          data.firstOrNull()?.id
        }
        _selectedEvent.update { selectedId }
        _uliststate.update { ContentState(data.toImmutableList(), position, _lStates.value) }
      } else {
        // An empty page clears the selection and the details pane, so stale details do not stay
        // visible.
        _selectedEvent.update { null }
        _uliststate.update { EmptyState }
        cancelJob()
      }
    }.onFailure {
      onLoadError()
    }

  suspend fun showProgramDetails(id: String) =
    fetchDetails.fetch(id).onSuccess { programs ->
      val value = _uliststate.value
      // Details that arrive after the list failed or emptied are dropped, and the pane is cleared
      // instead.
      if (value !is ErrorState && value !is EmptyState) {
        // Cancelling the previous launch stops an older response from overwriting newer details.
        programJob?.cancel()
        programJob = viewModelScope.launch {
          _viewState.update { DetailsContent(programs) }
        }
      } else {
        cancelJob()
      }
    }.onFailure { error ->
      programJob?.cancel()
      // Client errors get their own state, everything else is a generic error
      if (error is NetworkClientException.ClientException) {
        _viewState.update { DetailsClientError }
      } else {
        _viewState.update { DetailsError }
      }
    }

  fun acceptData(page: Pair<List<ProgramItem>, Pagination>, loadPrev: Boolean) {
    val (programs, pagination) = page
    if (loadPrev) {
      lastIndex = pagination.start
    } else {
      direction = pagination.end
    }
    val loaded = programs.toImmutableList()
    val current = (_uliststate.value as? ContentState)?.list ?: emptyList()
    // distinctBy keeps the first occurrence, so prepended items win over duplicates and appended
    // ones lose; for example, current [a, b] with [b, c] appended gives [a, b, c].
    val merged = (if (loadPrev) loaded + current else current + loaded)
      .distinctBy { it.id }
      .toImmutableList()
    _uistate.update { CategoryUiState() }
    _uliststate.update { state ->
      if (loadPrev) {
        // Prepending shifts indices, so the selected event's position is looked up again, falling
        // back to 0.
        val position = merged.indexOfFirst { it.id == _selectedEvent.value }.takeIf { it >= 0 } ?: 0
        ContentState(merged, position, true)
      } else if (state is ContentState) {
        // Appending leaves existing indices intact, so only the list is replaced.
        state.copy(list = merged)
      } else {
        ContentState(merged)
      }
    }
  }

  fun onLoadError() {
    _uistate.update { CategoryUiState() }
    cancelJob()
    _uliststate.update { ErrorState }
  }

  fun setLoadingProgress(isLoading: Boolean) {
    val value = _viewState.value
    if (!isLoading) {
      isrefreshing.update { false }
    } else if (value is DetailsContent) {
      isrefreshing.update { true }
    } else {
      _viewState.update { DetailsLoading }
    }
  }

  fun resetStates() {
    _lStates.update { true }
    _selectedEvent.update { null }
    _uilist.update { ChannelsIdle }
    _uliststate.update { IdleState }
    _viewState.update { DetailsLoading }
    isrefreshing.update { true }
  }

  fun resetAndHide() {
    uiStateDispatcher.isShown.update { false }
    resetStates()
  }

  fun cancelJob() {
    programJob?.cancel()
    _viewState.update { DetailsEmpty }
  }

  suspend fun loadInitial() =
    loadInitial.invoke().onSuccess { items ->
      items.firstOrNull()?.let {
        val key = it.id
        // An existing selection survives reloads; the first item's id is selected only when none
        // exists, and an empty result changes nothing.
        if (selected.value == null) {
          selected.update { key }
        }
        // If the selected id is no longer in the list, the index falls back to 0.
        val index = items.indexOfFirst { item -> item.id == selected.value }.takeIf { it >= 0 } ?: 0
        _uilist.update { ChannelsLoaded(index, items.toImmutableList()) }
      }
    }.onFailure {
      // On failure the screen is hidden and reset before the error dialog is shown.
      resetAndHide()
      alertDispatcher.showContentErrorDialog(ErrorDialogType.TV_PROGRAMS_ERROR)
    }

  override fun onCleared() {
    programJob?.cancel()
    detailJob?.cancel()
    resetAndHide()
    super.onCleared()
  }
}
