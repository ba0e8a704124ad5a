package ru.renritec.mutliplatform.shared.search.suggest

/**
 * The state of the search suggestions kept by [SearchSuggestInteractor]: [Clear] when no query
 * is being suggested for (the start, or after clear), [Loading] while a query's suggestions are
 * fetched, then [SearchSuggestResults] with what came back.
 */
sealed interface SearchSuggestEvent {

    object Clear : SearchSuggestEvent

    object Loading : SearchSuggestEvent
}
