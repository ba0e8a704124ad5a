package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.app.manager.entrypoints.EntryPointsManager
import ru.renritec.app.manager.entrypoints.EntryPointsManagerImpl
import ru.renritec.app.ui.fragment.search.SearchViewModel
import ru.renritec.app.ui.fragment.search.analytics.SearchAnalyticsTracker
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * What the mobile main screen resolves to open the link it was started with, and what the mobile search screen it
 * opens resolves (no started module binds these).
 */
val entryGraphModule = module {
    // The main screen's entry points, one per screen, over the parameters MainFragment passes (its permission launcher,
    // view lifecycle, parent fragment manager and tabs-loaded flag); the root's router and deeplink manager from the graph.
    factory<EntryPointsManager> { params ->
        EntryPointsManagerImpl(params.get<FragmentManager>(2), params.get<StateFlow<Boolean>>(3), get(), get(), get())
    }
    // The search screen's view model and its analytics tracker, as the first commit's searchModules binds them.
    singleOf(::SearchAnalyticsTracker)
    viewModelOf(::SearchViewModel)
    // Stand-ins for the search screen's newer analytics streams and its page views: no file implements these trackers
    // (the first commit's SearchAnalyticsFactory and PageViewEvent have no file), so they send nothing. The search
    // screen's older analytics (SearchAnalyticsTracker above) still send theirs.
    single<ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker> {
        object : ru.renritec.app.ui.fragment.search.analytics.SearchNewAnalyticsTracker {
            override fun onSearch(text: String, channelId: String?, onClickActionSearch: Boolean, isVoiceSearch: Boolean) {}
            override fun onClear() {}
            override fun onVoiceSearchClicked(channelId: String?) {}
            override fun trackSearchSuggests(startIndex: Int, endIndex: Int, suggestions: List<SearchSuggestion>, searchQuery: String) {}
            override fun trackOnSearchSuggestClick(channelId: String?, searchQuery: String, item: SearchSuggestion, listPosition: Int) {}
            override fun trackAutocompleteClick(channelId: String?, searchQuery: String, item: SearchSuggestion, listPosition: Int) {}
            override fun trackAutocompleteSuccess(channelId: String?, item: SearchSuggestion, searchQuery: String) {}
        }
    }
    single<ru.renritec.app.ui.fragment.search.filter.SearchFilterNewAnalyticsTracker> {
        object : ru.renritec.app.ui.fragment.search.filter.SearchFilterNewAnalyticsTracker {
            override fun onFiltersClick() {}
            override fun onApplyFilters(oldFilters: searchfilters.SearchFilters, newFilters: searchfilters.SearchFilters) {}
        }
    }
    single<ru.renritec.multiplatform.shared.analytics.pageviewtracker.PageViewTracker> {
        object : ru.renritec.multiplatform.shared.analytics.pageviewtracker.PageViewTracker { override fun onPageView() {} }
    }
    // The empty-screen analytics, as the first commit's RtModule binds them.
    single<ru.renritec.rutubecore.analytics.stub.StubAnalytic> { ru.renritec.rutubecore.analytics.stub.StubAnalyticImpl() }
    // The ads banners' state, as the first commit's adsModule binds it.
    single<ru.renritec.ads.banner.AdsBannerStateStore> { ru.renritec.ads.banner.AdsBannerStateStoreImpl(get()) }
    // The screens the tabs and search screens report (no file implements the tracker): those opened and not yet closed,
    // the latest last.
    single<screens.ScreenTracker> {
        object : screens.ScreenTracker {
            val opened = mutableListOf<screens.Screen>()
            override fun trackScreenOpened(screen: screens.Screen) { opened += screen }
            override fun trackScreenClosed(screen: screens.Screen) { opened.remove(screen) }
        }
    }
    // The mini player's place (no file implements the manager, and the build has no mobile mini player view): the
    // container last handed over, given back only by the screen that holds it.
    single<miniplayer.MiniPlayerStateManager> {
        object : miniplayer.MiniPlayerStateManager {
            var container: ViewGroup? = null
            override fun attachContainer(container: ViewGroup) { this.container = container }
            override fun detachContainer(container: ViewGroup) { if (this.container === container) this.container = null }
        }
    }
}
