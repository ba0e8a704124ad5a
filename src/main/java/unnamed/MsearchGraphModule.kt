package unnamed

import miniplayer.ContainerMiniPlayerStateManager
import miniplayer.MiniPlayerStateManager
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.ads.banner.AdsBannerStateStore
import ru.renritec.ads.banner.AdsBannerStateStoreImpl
import ru.renritec.app.ui.fragment.search.SearchViewModel
import ru.renritec.app.ui.fragment.search.analytics.SearchAnalyticsTracker
import ru.renritec.app.ui.fragment.search.filter.SearchFilterAnalyticsTracker
import ru.renritec.app.ui.fragment.search.filter.SearchFilterNewAnalyticsTracker
import ru.renritec.app.manager.analytics.search.getSearchAnalyticsModule
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.analytics.stub.StubAnalyticImpl
import ru.renritec.multiplatform.shared.analytics.pageviewtracker.PageViewTracker
import ru.renritec.multiplatform.shared.analytics.pageviewtracker.ScreenPageViewTracker
import screens.ScreenStackTracker
import screens.ScreenTracker

/** The mobile search screen's graph (SearchTabFragment, SearchFragment and its view model). */
val msearchGraphModule = module {
    // The search's new analytics tracker, the first commit's module.
    includes(getSearchAnalyticsModule())
    // The search filters' analytics.
    single<SearchFilterNewAnalyticsTracker> { SearchFilterAnalyticsTracker(get()) }
    // The screens the search tab and the tabs screen report as opened and closed.
    single<ScreenTracker> { ScreenStackTracker() }
    // Where the mini player shows over the search screen.
    single<MiniPlayerStateManager> { ContainerMiniPlayerStateManager() }
    // The search's banner views, as the ads module (AdsModule.kt) has it.
    single<AdsBannerStateStore> { AdsBannerStateStoreImpl(get()) }
    // The stub-link analytics of the search's feed, as the Dagger dependencies module provides it.
    factory<StubAnalytic> { StubAnalyticImpl() }
    // The page views of the search screen and the feeds.
    single<PageViewTracker> { ScreenPageViewTracker(get(), get()) }
    // The search's old analytics, as the search modules (SearchModules.kt) have it.
    singleOf(::SearchAnalyticsTracker)
    // The search screen's view model, as the search modules have it.
    viewModelOf(::SearchViewModel)
}
