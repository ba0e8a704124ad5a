package ru.renritec.devices.linkeddeviceslist.di

import ru.renritec.multiplatform.core.networkclient.ktorfit.createKtorfit
import network.UrlProvider
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.LinkedDevicesApi
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.LinkedDevicesRepository
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain.LinkedDevicesKtorfitConfig
import ru.renritec.multiplatform.shared.devices.linkeddeviceslist.domain.LinkedDevicesUseCase

val linkedDevicesUiModule = module {
    // This is a factory, so each resolution builds a new Ktorfit instance, API and repository, and
    // nothing is shared between use cases.
    factory<LinkedDevicesUseCase> {
        // The bound UrlProvider must also be the cast executor type below, or resolution throws
        // ClassCastException.
        val networkClient = get<UrlProvider>()
        val hostProvider = get<HostProvider>()
        val networkErrorMessageResolver = get<NetworkErrorMessageResolver>()
        // The host is read once, so a later host change reaches only use cases created afterwards.
        val ktorfit = createKtorfit(
            LinkedDevicesKtorfitConfig(hostProvider.getHost(), networkClient)
        )
        // The network client also serves as the request executor of the API.
        val api = LinkedDevicesApi(ktorfit, networkClient as de.jensklingenberg.ktorfit.internal.b_2)
        val repository = LinkedDevicesRepository(
            api = api,
            networkErrorMessageResolver = networkErrorMessageResolver
        )
        LinkedDevicesUseCase(repository)
    }
}
