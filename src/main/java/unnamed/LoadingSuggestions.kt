package unnamed

/**
 * The search suggestions state while a query's suggestions load (written from its caller, the
 * suggestions task, which emits it after its debounce and replaces it with the loaded content).
 */
object LoadingSuggestions : SearchUiState()
