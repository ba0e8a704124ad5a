/*
 * Koin bindings for the advert-disable feature: its router is the app's shared Router, and its
 * info use case uses the network client and pangolin paths.
 */
package ru.renritec.app.di.koin.advertdisable

import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter

val advertDisableModule = module {
    single<AdvertDisableRouter> {
        // Throws ClassCastException on first resolution if the bound Router does not implement
        // AdvertDisableRouter.
        this@single.get<Router>() as AdvertDisableRouter
    }
    // A factory, so every injection builds a new use case.
    factory {
        GetAdvertDisableInfoUseCase(this@factory.get<NetworkClient>(), this@factory.get<PangolinPathProvider>())
    }
}
