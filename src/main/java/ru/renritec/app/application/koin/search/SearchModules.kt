/*
 * Gathers the search feature's Koin modules into one list: three built by shared factory
 * functions, plus a local module for the screen-level classes.
 */
package ru.renritec.app.application.koin.search

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.app.ui.fragment.search.SearchViewModel
import ru.renritec.app.ui.fragment.search.analytics.SearchAnalyticsTracker
import ru.renritec.app.ui.fragment.search.filter.SearchFilterViewModel
import ru.renritec.mutliplatform.shared.search.autocomplete.createSearchAutocompleteModule
import ru.renritec.mutliplatform.shared.search.history.createSearchHistoryModule
import ru.renritec.mutliplatform.shared.search.suggestions.createSearchSuggestionsModule

val searchModules = listOf(
    createSearchHistoryModule(),
    createSearchSuggestionsModule(),
    createSearchAutocompleteModule(),
    // Screen-level definitions of the search feature
    module {
        // singleOf keeps one tracker per Koin container, so every consumer gets the same instance.
        singleOf(::SearchAnalyticsTracker)
        // viewModelOf ties each instance to its owner's ViewModelStore, so it survives
        // configuration changes.
        viewModelOf(::SearchViewModel)
        viewModelOf(::SearchFilterViewModel)
    }
)
