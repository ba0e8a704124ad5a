/*
 * Search side effects: an unknown-error signal, or an alert carrying message text.
 */
package ru.renritec.mutliplatform.shared.search.autocomplete

sealed class SearchSideEffect {
    object ShowUnknownError : SearchSideEffect()

    data class ShowAlert(val errorMessage: String) : SearchSideEffect()
}
