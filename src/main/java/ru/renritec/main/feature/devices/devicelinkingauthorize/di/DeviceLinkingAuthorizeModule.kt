package ru.renritec.main.feature.devices.devicelinkingauthorize.di

import ktorfitfactory.createKtorfit
import network.UrlProvider
import org.koin.dsl.module
import resources.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.devices.devicelinking.data.DeviceLinkingApi
import ru.renritec.multiplatform.shared.devices.devicelinking.data.DeviceLinkingRepository
import ru.renritec.multiplatform.shared.devices.devicelinking.domain.DeviceLinkingKtorfitConfig
import ru.renritec.multiplatform.shared.devices.devicelinking.domain.DeviceLinkingUseCase

internal val deviceLinkingAuthorizeModule = module {
    // This is a factory, so every injection creates a fresh Ktorfit, API and repository chain.
    factory<DeviceLinkingUseCase> {
        // The bound UrlProvider must also implement the executor type cast below, otherwise
        // resolving this use case throws ClassCastException.
        val networkClient = get<UrlProvider>()
        val hostProvider = get<HostProvider>()
        val networkErrorMessageResolver = get<NetworkErrorMessageResolver>()
        // The resources provider goes to the use case only, not to the repository.
        val resourcesProvider = get<ResourcesProvider>()
        val ktorfit = createKtorfit(
            DeviceLinkingKtorfitConfig(hostProvider.getHost(), networkClient)
        )
        // The network client also serves as the request executor of the API.
        val api = DeviceLinkingApi(ktorfit, networkClient as de.jensklingenberg.ktorfit.internal.b_2)
        val repository = DeviceLinkingRepository(
            api = api,
            networkErrorMessageResolver = networkErrorMessageResolver
        )
        DeviceLinkingUseCase(resourcesProvider, repository)
    }
}
