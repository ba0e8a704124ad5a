// The TV RuPass terms screen's Koin needs (part rupassterms): its view model (TermsViewModelTv, which TermsScreenRoute
// asks for with its agreement type) over the agreement pages' API, repository and use case of the same package, built
// as the older copy's screenTermsModule builds them; the screen logger is the one in the sign-in fragment's scope, if any.
package unnamed

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create
import de.jensklingenberg.ktorfit.ktorfit
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import ru.renritec.dranevik.common.utils.SCOPE_UI_NAME
import ru.renritec.dranevik.screen.terms.api.TermsScreenLogger
import ru.renritec.dranevik.screen.terms.tv.TermsViewModelTv
import ru.renritec.dranevik.screen.terms.tv.data.UserAgreementApi
import ru.renritec.dranevik.screen.terms.tv.data.UserAgreementRepositoryImpl
import ru.renritec.dranevik.screen.terms.tv.domain.GetTextFromUrlUseCase
import ru.renritec.dranevik.screen.terms.tv.domain.GetTextFromUrlUseCaseImpl
import ru.renritec.dranevik.screen.terms.tv.domain.UserAgreementRepository
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val rupasstermsGraphModule = module {
    factoryOf(::UserAgreementRepositoryImpl) bind UserAgreementRepository::class
    factoryOf(::GetTextFromUrlUseCaseImpl) bind GetTextFromUrlUseCase::class
    single<UserAgreementApi> {
        val client = get<NetworkClient>()
        val host = get<RenritecHostProvider>().renritecHost
        ktorfit {
            if (host != null) {
                baseUrl(host)
            }
            httpClient(client.httpClient)
        }.create(UserAgreementApi::class, client as RequestExecutor)
    }
    factory { (type: TermsViewModelTv.AgreementType) ->
        TermsViewModelTv(
            initialAgreementType = type,
            getTextFromUrlUseCase = get(),
            authScreenResultDispatcher = get(),
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope(SCOPE_UI_NAME, named(SCOPE_UI_NAME))
                .getOrNull<TermsScreenLogger>(),
            pageLoadIdHolder = get(),
            performanceManager = get(),
        )
    }
}
