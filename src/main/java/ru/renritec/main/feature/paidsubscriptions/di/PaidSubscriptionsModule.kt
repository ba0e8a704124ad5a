/*
 * Wires the paid subscriptions feature into Koin: a factory builds a repository by creating a
 * Ktorfit client from the current host and the resolved UrlProvider, passing it to the API
 * together with that same provider cast to b_2, and the view model gets its two arguments from the
 * graph.
 */
package ru.renritec.main.feature.paidsubscriptions.di

import de.jensklingenberg.ktorfit.internal.b_2
import ktorfit.createKtorfit
import network.UrlProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import paidsubscriptions.KtorfitConfig
import ru.renritec.main.feature.paidsubscriptions.PaidSubscriptionsViewModel
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.api.PaidSubscriptionsApi
import ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.repository.PaidSubscriptionsRepository

/**
 * DI-модуль для платных подписок.
 * Регистрирует зависимости для фичи PaidSubscriptions.
 */
val paidSubscriptionsModule = module {
    // Declared as a factory, so each injection builds its own Ktorfit client, API and repository,
    // and getHost is read again each time.
    factory<PaidSubscriptionsRepository> {
        val networkClient = get<UrlProvider>()
        val hostProvider = get<HostProvider>()
        val ktorfit = createKtorfit(
            KtorfitConfig(
                hostProvider.getHost(),
                networkClient,
            ),
        )
        // Сетевой клиент одновременно служит исполнителем запросов для API
        val api = PaidSubscriptionsApi(
            ktorfit = ktorfit,
            requestExecutor = networkClient as b_2,
        )
        PaidSubscriptionsRepository(api)
    }

    // Both constructor arguments are resolved by type; if either type is not registered, Koin
    // throws when the view model is created.
    viewModel {
        PaidSubscriptionsViewModel(
            get(),
            get(),
        )
    }
}
