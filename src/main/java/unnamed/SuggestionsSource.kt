package unnamed

/**
 * The source type `SearchAutocompleteMapper` is handed on as, written from that caller: it calls no member through it.
 */
interface SuggestionsSource
