/*
 * Builds a Koin module that provides one StreamApi: a generated implementation bound to a Ktorfit
 * instance whose base URL comes from RenritecHostProvider, with requests sent through the given
 * network client.
 */
package ru.renritec.main.feature.videostreaming.core.api.di

import org.koin.dsl.module

import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.main.feature.videostreaming.core.api.StreamApi
import ru.renritec.main.feature.videostreaming.core.api._StreamApiImpl
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun streamCoreModule(networkClient: NetworkClient) = module {
    // Koin creates this once, on the first request for StreamApi, so RenritecHostProvider only has
    // to be registered by then.
    single<StreamApi> {
        val ktorfitInstance = ktorfit {
            baseUrl(get<RenritecHostProvider>().renritecHost)
        }
        val impl = _StreamApiImpl()
        // The network client doubles as the request executor for the generated API
        ktorfitInstance.create(impl) { ktorfit ->
            SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
        }
        impl
    }
}
