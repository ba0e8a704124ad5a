package unnamed

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.dsl.module
import ru.renritec.app.model.datasource.StaticDataSource
import ru.renritec.app.model.datasource.StaticDataSourceImpl
import ru.renritec.app.network.tab.PangolinQueryParamsProvider
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsListSourceResolver
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.PaidSubscriptionsApi
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.createPaidSubscriptionsApi
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.PaidSubscriptionsResponseV3
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.CheckSubscriptionActiveUseCase
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.InteractionMediator
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.PaidSubscriptionActivated
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.subscription.payment.SubPaymentFlowLauncher

/**
 * What ShowcasePresenter injects beyond the start's graph (written from the types' constructors and the presenter's
 * calls: no module of the first commit binds them).
 */
val showcaseGraph2Module = module {
    // The fixed header items of the "my" feeds, as AppModule_ProvideStaticDataSourceFactory provides them over the resources.
    single<StaticDataSource> { StaticDataSourceImpl(get()) }
    // The feed requests' version and platform, as the TV communication popups send them (the app's version without
    // ".TV", the pangolin TV target's platform).
    single<PangolinQueryParamsProvider> {
        val appVersion = get<AppVersionProvider>()()
        object : PangolinQueryParamsProvider {
            override val version = appVersion.replace(".TV", "")
            override val platform = PangolinPathProvider.PangolinTarget.Tv.platform
        }
    }
    // The lists' analytics source, the shared module's factory over whether the user is signed in.
    single<AnalyticsListSourceResolver> { RenritecAnalyticsListSourceResolver(isLoggedIn = { get<AuthorizationManager>().isLoggedIn() }) }
    // The paid subscription check: the product tariffs from the API host over the network client, as the shared
    // PaidSubscriptionsRepository factory builds its API.
    single {
        val api = createPaidSubscriptionsApi(
            get<KtorfitProvider>().getKtorfit(get<RenritecHostProvider>().renritecHost), get<NetworkClient>() as RequestExecutor
        )
        CheckSubscriptionActiveUseCase(SubscriptionActiveRepository(api, get(), get()))
    }
    // The payment flow's starter the presenter takes (it declares and calls no members).
    single<SubPaymentFlowLauncher> { object : SubPaymentFlowLauncher {} }
}

/**
 * Whether the signed-in user has an active paid subscription (written from ShowcasePresenter's read): asked of the
 * product tariffs endpoint when the user changes and when a subscription is reported activated; a tariff with
 * subscription info is active, as PaidSubscriptionsResponseV3.toPaidSubscription maps it. Null while unknown or after
 * a failed request, false when nobody is signed in.
 */
internal class SubscriptionActiveRepository(
    private val api: PaidSubscriptionsApi,
    private val authorizationManager: AuthorizationManager,
    interactionMediator: InteractionMediator,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : CheckSubscriptionActiveUseCase.Repository {

    private val state = MutableStateFlow<Boolean?>(null)
    override val isSubscriptionActive: StateFlow<Boolean?> = state.asStateFlow()

    init {
        authorizationManager.authorizedUser.onEach { refresh() }.launchIn(scope)
        interactionMediator.actions.filterIsInstance<PaidSubscriptionActivated>().onEach { refresh() }.launchIn(scope)
    }

    suspend fun refresh() {
        if (authorizationManager.authorizedUser.value == null) {
            state.value = false
            return
        }
        state.value = null
        state.value = try {
            val response = api.getPaidSubscriptionsV3(productCode = null)
            if (response.status.isSuccess()) {
                response.body<PaidSubscriptionsResponseV3>().results.orEmpty().any { it.subscriptionInfo != null }
            } else {
                null
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            null
        }
    }
}
