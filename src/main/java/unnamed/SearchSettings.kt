package unnamed

/**
 * The search settings the search suggestions view model is built with (written from
 * SearchSuggestionsViewModel's constructor).
 */
interface SearchSettings
