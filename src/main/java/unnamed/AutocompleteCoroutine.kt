package unnamed

/**
 * Автодополнение введённого текста
 * @param isOnlyHistoryAutocomplete - допустимо ли осуществлять автодополнение только по истории
 * запросов
 * @param query - строка запроса
 * @param suggestsNextPage - указатель на то, что требуется загрузка следующей страницы
 */
internal suspend fun SearchSuggestionsViewModel.AutocompleteCoroutine(
    isOnlyHistoryAutocomplete: Boolean,
    query: String,
    suggestsNextPage: kotlin.jvm.internal.Ref.ObjectRef<String?>,
): List<String?>? =
    runCatching {
        // History-only mode returns an empty list without calling the repository. Any failure
        // gives null instead of throwing.
        if (isOnlyHistoryAutocomplete) emptyList() else repository.getAutocompleteSuggestions(query).run {
            suggestsNextPage.element = nextPage
            result
        }
    }.getOrNull()
