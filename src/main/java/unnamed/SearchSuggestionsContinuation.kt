/*
 * Starts a SearchSuggestionsTask asynchronously in the scope for the query, with the flag choosing
 * frequency ordering.
 */
package unnamed

fun searchSuggestionsContinuation(
    scope: TaskScope,
    owner: SearchSuggestionsViewModel,
    query: String,
    shouldUseFrequencyComparator: Boolean
) = CoroutineLauncher.startAsync(
    scope, null, SearchSuggestionsTask(null, owner, query, shouldUseFrequencyComparator), 3
)
