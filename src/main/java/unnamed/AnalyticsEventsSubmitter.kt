/*
 * Loads analytics events for the current search category and query on the IO dispatcher. It turns
 * the result into either a content status or an explanatory stub, and stores that status together
 * with the event list in the owner's search state.
 */
package unnamed

class AnalyticsEventsSubmitter(
    private val owner: SearchViewModel4,
    private val events: List<AnalyticsEvent>,
) {

    suspend fun submit() {
        val state = owner.uiState.value as SearchState
        val list = CoroutineCalls.withContext(
            BackgroundDispatchers.io,
            LoadEventsTask(owner.store, events, state.category, state.query, null),
        ) as List<*>
        val status: ComposeUtils3 = if (list.isNotEmpty()) {
            Content2(items = list)
        } else if (events.isNotEmpty() && !StringParts.isBlank(state.query)) {
            Stub(message = "Ничего не найдено.")
        } else if (state.enabledGroups.isEmpty() && !state.loggingEnabled) {
            Stub(message = "Логирование ивентов аналитики отключено.")
        } else {
            Stub(message = "Ивенты аналитики отсутствуют.")
        }
        val events2 = events
        val uiState = owner.uiState
        // Re-reads the state and retries whenever another writer changed it between the read and
        // the compare-and-set.
        while (true) {
            val value = uiState.value
            // The trailing 31 is the default-argument mask of the copy call.
            if (uiState.compareAndSet(value, SearchState.copyOf(value as SearchState, null, false, null, false, status, events2, 31))) {
                break
            }
        }
    }
}
