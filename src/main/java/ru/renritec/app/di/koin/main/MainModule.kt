/*
 * Defines the main screen's Koin bindings: a MainViewModel built from twenty services resolved
 * from the container, a single RenritecPlayerEventsHolder, and SubmenuViewModel instances that
 * receive that holder. Both view models are factories, so each request builds a fresh one, while
 * the events holder is created once and shared by everything that resolves it. Koin resolves each
 * get call when a view model is constructed, so every requested type must be defined in some
 * loaded module before these view models are requested.
 */
package ru.renritec.app.di.koin.main

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.app.MainViewModel
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.traffic.monitor.store.TrafficMonitorStore
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.tv.TvPlayerController
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.tv.feature.common.PaymentContextController
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.subscription.payment.PromotedSubscriptionHolder

/**
 * DI для основного экрана
 *
 */
val mainModule: Module = module {
    // Each request builds a new MainViewModel; named arguments keep each binding correct if the
    // constructor's parameter order changes. A missing definition for any dependency makes
    // resolution fail when the view model is created. AuthorizationManager here is the
    // multiplatform type, not the ru.renritec.authorization one that exitModule resolves.
    factory {
        // The auth parameter takes DraneVik while authManager takes AuthorizationManager. Kotlin
        // allows the trailing comma after the last argument, so a new dependency can be appended
        // without editing the line above it.
        MainViewModel(
            router = get<Router>(),
            auth = get<DraneVik>(),
            remoteConfig = get<RemoteConfig>(),
            networkClient = get<NetworkClient>(),
            networkExecutor = get<RtNetworkExecutor>(),
            safeModeManager = get<SafeModeManager>(),
            userCommunicationManager = get<UserCommunicationManager>(),
            deeplinkManager = get<DeeplinkManager>(),
            authManager = get<AuthorizationManager>(),
            searchHistoryRepository = get<SearchHistoryRepository>(),
            paymentMethodsRepository = get<PaymentMethodsRepository>(),
            performanceManager = get<PerformanceManager>(),
            subscriptionPaymentEventTracker = get<SubscriptionPaymentEventTracker>(),
            tvPlayerController = get<TvPlayerController>(),
            paymentContextController = get<PaymentContextController>(),
            promotedSubscription = get<PromotedSubscriptionHolder>(),
            popupNotificationManager = get<PopupNotificationManager>(),
            resourcesProvider = get<ResourcesProvider>(),
            featureProvider = get<CoreFeatureProvider>(),
            trafficMonitorStore = get<TrafficMonitorStore>(),
        )
    }
    // single creates the holder on first request and returns that same instance afterwards, so any
    // state it keeps is seen by every consumer in this container.
    single { RenritecPlayerEventsHolder() }
    // Each SubmenuViewModel is new, but all of them share the one RenritecPlayerEventsHolder above.
    factory {
        // SubmenuManager and ScreenResultDispatcher are defined outside this module, so resolution
        // fails when a SubmenuViewModel is requested if either has no definition.
        SubmenuViewModel(
            submenuManager = get<SubmenuManager>(),
            screenResultDispatcher = get<ScreenResultDispatcher>(),
            renritecPlayerEventsHolder = get<RenritecPlayerEventsHolder>(),
        )
    }
}
