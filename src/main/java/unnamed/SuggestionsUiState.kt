package unnamed

/**
 * The TV search suggestions' state, written from its callers: the suggestions view model starts
 * in [Initial], and the start screen puts it back there when it reopens empty.
 */
sealed class SuggestionsUiState {

    /** No suggestions requested or shown. */
    object Initial : SuggestionsUiState()
}
