/*
 * Turns each (index, ItemState2) pair into a state object and emits it downstream. Loading and
 * not-ready states yield DefaultTarget, and a not-ready state also asks the listener to reload.
 * Errors show a warning message and emit Unit. Otherwise the items are deduplicated and sorted,
 * qualities are loaded for the current session, and a QualityListState is built.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ResolveAndEmitCollector(
  val upstream: FlowCollector<Any?>,
  val repository: SourceRepository,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val (index, state) = value as Pair<Int, ItemState2>
    upstream.emit(resolve(index, state))
  }

  /**
   * Cases are checked in order, so a loading state that also carries an error still yields
   * DefaultTarget.
   */
  private suspend fun resolve(index: Int, state: ItemState2): Any = when {
    state.isLoading -> DefaultTarget
    state.unavailableReason != null -> QualityState.unavailable
    state.error != null || state.errorMessage != null -> {
      (repository.messenger as MessageDisplay).show(
        repository.context.getString(R.string.error), MessageSeverity.WARNING, null)
      Unit
    }
    !state.isReady -> {
      repository.listener?.reload()
      DefaultTarget
    }
    state.items().isEmpty() -> QualityState.empty
    else -> {
      // When ids repeat, the first item with each id is kept before sorting and loading qualities.
      val distinct = state.items().distinctBy { it.id }
      val sorted = ab2.s1(distinct, SortComparator(27.toByte()))
      val session = is1.g(repository.sessionManager.state).a.value as SessionState
      val qualities = repository.loadQualities(session.sessionId, sorted)
      QualityListState(index, qualities)
    }
  }
}
