package ru.renritec.main.feature.videostreaming.core.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.main.feature.videostreaming.core.data.api.StreamApi
import ru.renritec.main.feature.videostreaming.core.data.api._StreamApiImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

fun streamCoreModule(networkClient: NetworkClient): Module {
    return module {
        // One instance per Koin container. The cast inside create throws ClassCastException if
        // networkClient does not implement RequestExecutor.
        single<StreamApi> {
            val ktorfitInstance = ktorfit {
                // Koin's get fails if no RenritecHostProvider definition is registered.
                baseUrl(get<RenritecHostProvider>().renritecHost)
            }
            val impl = _StreamApiImpl()
            // The network client is expected to also implement RequestExecutor
            ktorfitInstance.create(impl) { ktorfit ->
                SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
            }
            impl
        }
    }
}
