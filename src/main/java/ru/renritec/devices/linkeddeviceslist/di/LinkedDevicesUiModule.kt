package ru.renritec.devices.linkeddeviceslist.di

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.LinkedDevicesApi
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.LinkedDevicesRepositoryImpl
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain.LinkedDevicesInteractor
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain.LinkedDevicesInteractorImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val linkedDevicesUiModule = module {
    // This is a factory, so each resolution builds a new Ktorfit instance, API and repository, and
    // nothing is shared between use cases.
    // Mended: the view model takes the interactor (LinkedDevicesUseCase and LinkedDevicesKtorfitConfig exist nowhere);
    // the API is built on the host's Ktorfit as deviceLinkingAuthorizeModule builds its API.
    factory<LinkedDevicesInteractor> {
        // The bound NetworkClient must also be the cast executor type below, or resolution throws
        // ClassCastException.
        val networkClient = get<NetworkClient>()
        val hostProvider = get<RenritecHostProvider>()
        val networkErrorMessageResolver = get<NetworkErrorMessageResolver>()
        // The host is read once, so a later host change reaches only use cases created afterwards.
        val ktorfit = get<KtorfitProvider>().getKtorfit(hostProvider.renritecHost)
        // The network client also serves as the request executor of the API. Its requests expect success, so the host's
        // refusal (a non-2xx answer) fails the request instead of passing for a deleted device.
        val executor = networkClient as RequestExecutor
        val api = ktorfit.create(LinkedDevicesApi::class, object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit) = executor.execute { block(); expectSuccess = true }
        })
        val repository = LinkedDevicesRepositoryImpl(
            api = api,
            networkErrorMessageResolver = networkErrorMessageResolver
        )
        LinkedDevicesInteractorImpl(repository)
    }
}
