package ru.renritec.app.di.koin.search

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsViewModel
import ru.renritec.app.ui.fragment.search.start.SearchSource
import unnamed.SearchViewModel3

/**
 * DI for the TV search screens: the start screen's view model and the results screen's, which the
 * results screen builds with its query and the query's source (parametersOf(query, inputType)).
 */
val tvSearchModule = module {
    viewModel {
        SearchViewModel3(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    viewModel { (query: String, searchSource: SearchSource) ->
        TvSearchResultsViewModel(
            searchQuery = query,
            searchSource = searchSource,
            networkClient = get(),
            analyticsProvider = get(),
            authorizationManager = get(),
            searchResultsEventTracker = get(),
            renritecHostProvider = get(),
            searchAutocompleteInteractor = get(),
            safeModeManager = get(),
            resourcesProvider = get(),
            newAnalyticsManager = get(),
            analyticsListSourceResolver = get(),
            analyticsScreenHolder = get(),
            performanceManager = get(),
            adBannerController = get(),
            deeplinkManager = get(),
            adBannerAnalyticTracker = get(),
        )
    }
}
