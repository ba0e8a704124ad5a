package unnamed

import org.koin.dsl.module
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.view.adbanner.AdBannerController
import ru.renritec.app.ui.view.adbanner.AdBannerControllerImpl
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticTracker
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.history.datasource.DataSourceCoroutineContext
import ru.renritec.mutliplatform.shared.search.history.datasource.local.LocalSearchHistoryDataSource
import ru.renritec.rutubeapi.network.endpoint.Endpoint

/** What the TV search screens (start and results) resolve that the started graph does not bind. */
val searchGraphModule = module {
    // The first commit's TV search view models: the start screen's and the results screen's.
    includes(ru.renritec.app.di.koin.search.tvSearchModule)
    // The search history (the suggestions read it, the results save the query to it), kept on the device: the first
    // commit's repository picks local or remote storage through a resolver no file holds, and its remote source stays
    // out of the build, so the local source serves every call (it holds no cache to clear).
    single { DataSourceCoroutineContext() }
    single { LocalSearchHistoryDataSource(get(), get()) }
    single<SearchHistoryRepository> {
        val local = get<LocalSearchHistoryDataSource>()
        object : SearchHistoryRepository {
            override fun clearCache() {}
            override suspend fun getHistory(query: String, shouldUseFrequencyComparator: Boolean) = local.getHistory(query, shouldUseFrequencyComparator)
            override suspend fun saveToHistory(query: String) = local.saveToHistory(query)
            override suspend fun removeFromHistory(query: String) = local.removeFromHistory(query)
            override suspend fun clearHistory() = local.clearHistory()
            override suspend fun clearLocalHistory() = local.clearHistory()
        }
    }
    // The first commit's deeplink manager (the ad banner's link opens through it).
    includes(ru.renritec.rutubecore.application.di.koin.deeplinkManagerModule)
    // The first commit's offline mode manager (the deeplink manager takes it).
    includes(ru.renritec.app.di.koin.offlineModeModule.offlineModeModule)
    // The TV speech recognition view model the start screen takes (not a Yandex build).
    includes(ru.renritec.speechrecognition.tv.SpeechRecognitionApi.getKoinModule(false))
    // The start view model's API key: the API endpoint's scheme, host and path (the recommendations URL is built on it).
    factory<LabeledKey> { get<Endpoint>().let { object : LabeledKey(it.host, it.path, it.scheme) {} } }
    // The ad banner's analytics over the analytics manager (its factory function).
    factory<AdBannerAnalyticTracker> { AdBannerAnalyticTracker(get<AnalyticsManager>()) }
    // The ad banner's popup state over the popups repository, built as the TV popup view model builds its own (no close delay).
    factory { ru.renritec.communicationpopup.base.domain.UserCommunicationPopupManager(get(), kotlin.time.Duration.ZERO) }
    // One ad banner controller shares the search banner's cache between the search screens.
    single<AdBannerController> { AdBannerControllerImpl(get(), get(), get()) }
    // The search suggestions over the suggestions and history repositories; its settings carry no members.
    single<SearchSettings> { object : SearchSettings {} }
    factory { SearchSuggestionsViewModel(get(), get(), get(), get()) }
    // The start view model's host URL holder: only its url (from the host provider) is read; its source and client
    // are read only by resolveValue, which the search never calls.
    factory { SourceUrlHolder(null, null, get()) }
    // The start and results screens' analytics trackers over the analytics screen holder and manager.
    factory<ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTracker> { ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTrackerImpl(get(), get()) }
    factory<ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTracker> { ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTrackerImpl(get(), get(), get()) }
}
