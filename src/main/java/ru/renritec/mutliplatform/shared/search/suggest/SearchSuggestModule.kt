/*
 * Registers the suggest and autocomplete interactors as Koin singletons, so each is built once
 * with its constructor arguments resolved from the container.
 */
package ru.renritec.mutliplatform.shared.search.suggest

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteInteractor

val searchModule = module {
    singleOf(::SearchSuggestInteractor)
    singleOf(::SearchAutocompleteInteractor)
}
