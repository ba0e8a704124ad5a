package unnamed

/**
 * The search suggestions state (written from its callers: SearchContent, the loaded content, extends
 * it; SearchSuggestionsViewModel starts its state flow at Initial).
 */
abstract class SearchUiState {

    object Initial : SearchUiState()
}
