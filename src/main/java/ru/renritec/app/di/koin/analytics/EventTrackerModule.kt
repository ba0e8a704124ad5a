/*
 * Declares one Koin module that wires the analytics event trackers. Each definition builds an
 * implementation from dependencies resolved with get(). Where bind is used, the result can also be
 * requested under that interface type. Most trackers take the AnalyticsScreenHolder and the
 * AnalyticsManager, while the last group takes an AnalyticsProvider instead; those dependencies
 * must come from another loaded module, or resolution throws. A single definition yields one
 * shared instance per Koin container, and a factory definition builds a fresh instance on every
 * request.
 */
package ru.renritec.app.di.koin.analytics

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.feed.FeedTypeResolver
import ru.renritec.app.manager.analytics.feed.click.FeedClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.FeedClickEventTrackerImpl
import ru.renritec.app.manager.analytics.feed.click.catalog.CategoryClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.catalog.CategoryClickEventTrackerImpl
import ru.renritec.app.manager.analytics.feed.click.catalog.SubcategoryClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.catalog.SubcategoryClickEventTrackerImpl
import ru.renritec.app.manager.analytics.feed.click.channel.ChannelClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.channel.ChannelClickEventTrackerImpl
import ru.renritec.app.manager.analytics.feed.click.playlist.PlaylistClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.playlist.PlaylistClickEventTrackerImpl
import ru.renritec.app.manager.analytics.feed.click.video.VideoClickEventTracker
import ru.renritec.app.manager.analytics.feed.click.video.VideoClickEventTrackerImpl
import ru.renritec.app.manager.analytics.paidsubscriptions.PaidSubscriptionsEventTrackerImpl
import ru.renritec.app.manager.analytics.player.PlayerEventTracker
import ru.renritec.app.manager.analytics.player.PlayerEventTrackerImpl
import ru.renritec.app.manager.analytics.profile.ProfileAnalyticsManager
import ru.renritec.app.manager.analytics.profile.ProfileEventTrackerImpl
import ru.renritec.app.manager.analytics.report.ReportAnalyticsManager
import ru.renritec.app.manager.analytics.report.ReportEventTrackerImpl
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.app.ui.collapsibleNavMenu.analytics.NavigationMenuTracker
import ru.renritec.app.ui.collapsibleNavMenu.analytics.NavigationMenuTrackerImpl
import ru.renritec.app.ui.fragment.exit.analytics.ExitAnalyticsEventTracker
import ru.renritec.app.ui.fragment.exit.analytics.ExitEventTracker
import ru.renritec.app.ui.fragment.exit.analytics.ExitEventTrackerImpl
import ru.renritec.app.ui.fragment.playlist.analytics.PlaylistEventTracker
import ru.renritec.app.ui.fragment.playlist.analytics.PlaylistEventTrackerImpl
import ru.renritec.app.ui.fragment.search.channel.analytics.ChannelSearchEventTracker
import ru.renritec.app.ui.fragment.search.channel.analytics.ChannelSearchEventTrackerImpl
import ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTracker
import ru.renritec.app.ui.fragment.search.results.analytics.SearchResultsEventTrackerImpl
import ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTracker
import ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTrackerImpl
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTracker
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTrackerImpl
import ru.renritec.app.ui.fragment.subscriptions.analytics.SubscriptionsEventTracker
import ru.renritec.app.ui.fragment.subscriptions.analytics.SubscriptionsEventTrackerImpl
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.feedbackform.tv.analytics.ReportEventsHandler
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler

/**
 * Koin runs each definition's lambda only when its type is requested, not when the module loads,
 * so a missing dependency shows up at injection time rather than at startup. The navigation,
 * player and showcase trackers are single, so any state they hold is shared by every consumer; the
 * factory trackers after them give each consumer its own instance.
 */
val eventTrackerModule = module {
    // Меню навигации
    single { NavigationMenuTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind NavigationMenuTracker::class

    // Плеер
    single { PlayerEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind PlayerEventTracker::class

    // Витрины
    single { ShowcaseEventTrackerImpl(get<AppConfig>(), get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind ShowcaseEventTracker::class

    // Выход
    factory { ExitEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind ExitEventTracker::class

    // Платные подписки
    factory { PaidSubscriptionsEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind PaidSubscriptionsEventTracker::class

    // Плейлист
    factory { PlaylistEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind PlaylistEventTracker::class

    // Профиль
    factory { ProfileEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind ProfileEventTracker::class

    // Репорт
    factory { ReportEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind ReportEventTracker::class

    // Поиск
    factory { SearchEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind SearchEventTracker::class
    // This tracker also needs a RenritecHostProvider to be resolvable, or injection throws.
    factory { SearchResultsEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>(), get<RenritecHostProvider>()) } bind SearchResultsEventTracker::class

    // Подписки
    factory { SubscriptionsEventTrackerImpl(get<AnalyticsScreenHolder>(), get<AnalyticsManager>()) } bind SubscriptionsEventTracker::class

    // Платежки
    factory { SubscriptionPaymentEventTrackerImpl(get<AnalyticsManager>()) } bind SubscriptionPaymentEventTracker::class

    // ---
    // АНАЛИТИКА ЛЕНТЫ
    // ---
    factory { FeedTypeResolver() }

    // Feed click trackers take AnalyticsManager before AnalyticsScreenHolder, the reverse of the
    // trackers above, matching their constructors. Binding each to its interface lets the
    // aggregate feed tracker request it by that interface.
    factory { CategoryClickEventTrackerImpl(get<AnalyticsManager>(), get<AnalyticsScreenHolder>()) } bind CategoryClickEventTracker::class
    // Same shape as the category tracker: a new instance per request, resolvable as
    // ChannelClickEventTracker.
    factory { ChannelClickEventTrackerImpl(get<AnalyticsManager>(), get<AnalyticsScreenHolder>()) } bind ChannelClickEventTracker::class

    // Основной трекер ленты
    factory {
        // Resolves FeedTypeResolver and five click trackers by type; all six are factory
        // definitions, so every FeedClickEventTracker request builds six new objects. It can name
        // PlaylistClickEventTracker, SubcategoryClickEventTracker and VideoClickEventTracker even
        // though they are declared further down, because get runs only when this lambda runs,
        // after the whole module is loaded.
        FeedClickEventTrackerImpl(
            get<FeedTypeResolver>(),
            get<CategoryClickEventTracker>(),
            get<ChannelClickEventTracker>(),
            get<PlaylistClickEventTracker>(),
            get<SubcategoryClickEventTracker>(),
            get<VideoClickEventTracker>(),
        )
    } bind FeedClickEventTracker::class

    // Declared after the aggregate that uses it; moving it elsewhere in the block changes nothing,
    // since lookup happens by type at get time.
    factory { PlaylistClickEventTrackerImpl(get<AnalyticsManager>(), get<AnalyticsScreenHolder>()) } bind PlaylistClickEventTracker::class
    // Bound to SubcategoryClickEventTracker, the type the aggregate feed tracker asks for.
    factory { SubcategoryClickEventTrackerImpl(get<AnalyticsManager>(), get<AnalyticsScreenHolder>()) } bind SubcategoryClickEventTracker::class
    // Bound to VideoClickEventTracker, the type the aggregate feed tracker asks for.
    factory { VideoClickEventTrackerImpl(get<AnalyticsManager>(), get<AnalyticsScreenHolder>()) } bind VideoClickEventTracker::class

    // From here on, trackers depend on AnalyticsProvider rather than on AnalyticsManager and
    // AnalyticsScreenHolder.
    factory { ChannelSearchEventTrackerImpl(get<AnalyticsProvider>()) } bind ChannelSearchEventTracker::class
    // Registered without bind, so it can only be injected as ExitAnalyticsEventTracker itself. A
    // request for ExitEventTracker still resolves to ExitEventTrackerImpl above.
    factory { ExitAnalyticsEventTracker(get<AnalyticsProvider>()) }
    // single with bind: requests for ProfileAnalyticsManager and for ProfileEventsHandler return
    // the same instance. It is separate from the ProfileEventTracker factory above, which builds a
    // new ProfileEventTrackerImpl each time.
    single { ProfileAnalyticsManager(get<AnalyticsProvider>()) } bind ProfileEventsHandler::class
    // single with bind: ReportAnalyticsManager and ReportEventsHandler resolve to one shared
    // instance, separate from the ReportEventTracker factory above.
    single { ReportAnalyticsManager(get<AnalyticsProvider>()) } bind ReportEventsHandler::class

}
