package ru.renritec.main.feature.devices.devicelinkingauthorize.di

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.internal.create
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.devices.devicelinking.data.DeviceLinkingApi
import ru.renritec.multiplatform.shared.devices.devicelinking.data.DeviceLinkingRepository
import ru.renritec.multiplatform.shared.devices.devicelinking.data.DeviceLinkingRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal val deviceLinkingAuthorizeModule = module {
    // This is a factory, so every injection creates a fresh Ktorfit, API and repository chain.
    // Mended: the view model takes the repository (DeviceLinkingUseCase and DeviceLinkingKtorfitConfig exist nowhere);
    // the API is built on the host's Ktorfit as SearchHistoryModule builds its API.
    factory<DeviceLinkingRepository> {
        // The bound NetworkClient must also implement the executor type cast below, otherwise
        // resolving this repository throws ClassCastException.
        val networkClient = get<NetworkClient>()
        val hostProvider = get<RenritecHostProvider>()
        val networkErrorMessageResolver = get<NetworkErrorMessageResolver>()
        val ktorfit = get<KtorfitProvider>().getKtorfit(hostProvider.renritecHost)
        // The network client also serves as the request executor of the API. Its requests expect success, so the host's
        // refusal (a non-2xx answer) fails the request instead of passing for an empty linking.
        val executor = networkClient as RequestExecutor
        val api = ktorfit.create(DeviceLinkingApi::class, object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit) = executor.execute { block(); expectSuccess = true }
        })
        DeviceLinkingRepositoryImpl(
            api = api,
            networkErrorMessageResolver = networkErrorMessageResolver
        )
    }
}
