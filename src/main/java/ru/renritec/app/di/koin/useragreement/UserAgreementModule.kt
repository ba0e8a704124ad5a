/*
 * Koin wiring for the user agreement feature: it exposes the shared Router as the feature router,
 * binds the repository and use case to their interfaces, builds the agreement API once over the
 * shared network client, and registers the view model whose dependencies Koin resolves from these
 * definitions.
 */
package ru.renritec.app.di.koin.useragreement

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.useragreement.data.UserAgreementApi
import ru.renritec.tv.feature.useragreement.data.UserAgreementRepositoryImpl
import ru.renritec.tv.feature.useragreement.data._UserAgreementApiImpl
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCase
import ru.renritec.tv.feature.useragreement.domain.GetTextFromUrlUseCaseImpl
import ru.renritec.tv.feature.useragreement.domain.UserAgreementRepository
import ru.renritec.tv.feature.useragreement.navigation.UserAgreementRouter
import ru.renritec.tv.feature.useragreement.presentation.UserAgreementViewModel

internal val userAgreementModule = module {
    single { get<Router>() as UserAgreementRouter }
    // A factory builds a fresh instance on every injection, reachable by its interface type.
    factoryOf(::UserAgreementRepositoryImpl) bind UserAgreementRepository::class
    factoryOf(::GetTextFromUrlUseCaseImpl) bind GetTextFromUrlUseCase::class
    // As a single, the API and its base URL are fixed at first resolution; later host changes are
    // not picked up.
    single<UserAgreementApi> {
        val client = get<NetworkClient>()
        ktorfit {
            baseUrl(get<RenritecHostProvider>().renritecHost)
            // Reuses the network client's HttpClient rather than creating another.
            httpClient(client = client.httpClient)
        }.create(factory = _UserAgreementApiImpl()) { ktorfit ->
            // The network client implementation doubles as the request executor
            SimpleKtorfitClient(
                ktorfit = ktorfit,
                requestExecutor = client as RequestExecutor,
            )
        }
    }

    viewModelOf(::UserAgreementViewModel)
}
