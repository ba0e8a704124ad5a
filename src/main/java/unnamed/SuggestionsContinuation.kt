package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Launches autocomplete in scope and passes suggestsNextPage through to the coroutine.
 */
fun SearchSuggestionsViewModel.suggestionsContinuation(
    scope: CoroutineScope,
    isOnlyHistoryAutocomplete: Boolean,
    query: String,
    suggestsNextPage: kotlin.jvm.internal.Ref.ObjectRef<Any?>
) = CoroutineLauncher.launch(
    scope,
    null,
    AutocompleteCoroutine(null, isOnlyHistoryAutocomplete, this, query, suggestsNextPage),
    3
)
