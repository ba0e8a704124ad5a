package ru.renritec.mutliplatform.shared.search.suggestions

/**
 * Koin binds this interface to SuggestionsRepositoryImpl as a single instance.
 */
interface SearchSuggestionsRepository {

    /*
    * Получает список саджешн автодополнения
    * */

    suspend fun getAutocompleteSuggestions(query: String): SearchAutocompleteSuggestions

    /*
    * Получает список саджешн
    * */

    suspend fun getSuggestions(query: String): SearchSuggestions
}
