package ru.renritec.main.feature.videostreaming.core.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.main.feature.videostreaming.core.data.api.StreamApi
import ru.renritec.main.feature.videostreaming.core.data.api._StreamApiImpl
import ru.renritec.main.feature.videostreaming.core.domain.usecase.CreateStreamUseCase
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.streamcreating.presentation.viewmodel.StreamCreatingViewModel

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
        // The stream creating screen's view model: its stream is created through the use case
        // over this module's API, its category picked through the upload category router.
        factory<CreateStreamUseCase> { CreateStreamUseCase(get<StreamApi>()) }
        viewModel { StreamCreatingViewModel(get(), get()) }
    }
}
