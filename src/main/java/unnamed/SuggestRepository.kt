package unnamed

/**
 * The suggest source the search suggestions view model is built with (written from
 * SearchSuggestionsViewModel's constructor; its loaders reach it through the view model).
 */
interface SuggestRepository
