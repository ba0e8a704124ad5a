/*
 * Registers the terms screen's Koin bindings: per-request factories for the repository and use
 * case, one UserAgreementApi built by Ktorfit over the NetworkClient's HTTP client, and a factory
 * that builds TermsViewModelTv from an agreement type given by the caller.
 */
package ru.dranevik.screen.terms.tv

import de.jensklingenberg.ktorfit.ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import ru.renritec.dranevik.screen.terms.api.TermsScreenLogger
import ru.dranevik.screen.terms.tv.data.UserAgreementApi
import ru.dranevik.screen.terms.tv.data.UserAgreementRepositoryImpl
import ru.dranevik.screen.terms.tv.data.createUserAgreementApi
import ru.dranevik.screen.terms.tv.domain.GetTextFromUrlUseCase
import ru.dranevik.screen.terms.tv.domain.GetTextFromUrlUseCaseImpl
import ru.dranevik.screen.terms.tv.domain.UserAgreementRepository
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME

val screenTermsModule = module {
    // factoryOf creates a new instance on each lookup, resolving constructor arguments from Koin,
    // and bind lets callers look it up by the interface.
    factoryOf(::UserAgreementRepositoryImpl) bind UserAgreementRepository::class
    factoryOf(::GetTextFromUrlUseCaseImpl) bind GetTextFromUrlUseCase::class
    single<UserAgreementApi> {
        val client = get<NetworkClient>()
        // The host is read once, when the single is first created, so later changes to the
        // provider's value don't reach this API instance.
        val host = get<RenritecHostProvider>().renritecHost
        ktorfit {
            // baseUrl is called only when the host is non-null.
            if (host != null) {
                baseUrl(host)
            }
            httpClient(client.httpClient)
        }.createUserAgreementApi(client as RequestExecutor)
    }
    // Callers must pass the agreement type as a definition parameter, for example via
    // parametersOf, or resolution fails.
    factory { (type: TermsViewModelTv.AgreementType) ->
        TermsViewModelTv(
            initialAgreementType = type,
            getTextFromUrlUseCase = get<GetTextFromUrlUseCase>(),
            authScreenResultDispatcher = get<AuthScreenResultDispatcher>(),
            // The logger lives in the global UI scope, not in the definition's scope
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope(SCOPE_UI_NAME, named(SCOPE_UI_NAME))
                .get<TermsScreenLogger>(),
        )
    }
}
