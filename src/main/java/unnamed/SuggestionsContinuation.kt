/*
 * Returns a Deferred whose value is a new AutocompleteCoroutine built from the flag, query and
 * next-page reference; the async block only constructs that object.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun SearchSuggestionsViewModel.suggestionsContinuation(
    scope: CoroutineScope,
    isOnlyHistoryAutocomplete: Boolean,
    query: String,
    suggestsNextPage: kotlin.jvm.internal.Ref.ObjectRef<String?>
) = scope.async {
    AutocompleteCoroutine(isOnlyHistoryAutocomplete, query, suggestsNextPage)
}
