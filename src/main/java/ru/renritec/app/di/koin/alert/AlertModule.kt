/*
 * Registers Koin bindings for the alert screen: a HistoryDataSource rebuilt on each request from a
 * Ktorfit client for the Renritec host, and an AlertViewModel whose dependencies, that data source
 * among them, are resolved by type.
 */
package ru.renritec.app.di.koin.alert

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import ru.renritec.app.network.source.HistoryDataSource
import ru.renritec.app.network.source.createHistoryDataSource
import ru.renritec.app.ui.fragment.alert.AlertViewModel
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val alertModule = module {
    factory<HistoryDataSource> {
        val networkClient = get<NetworkClient>()
        // The host is read from RenritecHostProvider at each resolution, so the Ktorfit client
        // follows whatever host the provider reports at that moment.
        val renritecHost = get<RenritecHostProvider>().renritecHost
        // The bound NetworkClient is cast to Ktorfit's RequestExecutor; if the registered
        // implementation is not one, creation throws ClassCastException.
        createHistoryDataSource(
            // KtorfitProvider is resolved from the global Koin root scope
            ktorfitClient = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost),
            networkClient = networkClient as RequestExecutor
        )
    }
    // historyDataSource resolves the factory above, so each view model gets its own data source
    // instance.
    viewModel {
        AlertViewModel(
            authorizationManager = get<AuthorizationManager>(),
            historyDataSource = get(),
            screenResultDispatcher = get(),
            videoProgressManager = get(),
            analyticsProvider = get(),
            analyticsManager = get(),
            safeModeManager = get(),
            subscriptionPaymentEventTracker = get(),
            router = get()
        )
    }
}
