/*
 * Wires a GetAdvertDisableInfoUseCaseImpl to a repository built by the AdvertDisableRepository
 * factory function.
 */
package ru.renritec.multiplatform.shared.advertdisable.domain

import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.shared.advertdisable.data.AdvertDisableRepository
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Each call builds a new repository and remote source, and it carries over that factory's
 * preconditions: a started Koin context holding KtorfitProvider, and a NetworkClient that is also
 * a RequestExecutor.
 */
fun GetAdvertDisableInfoUseCase(
    networkClient: NetworkClient,
    pangolinPathProvider: PangolinPathProvider,
): GetAdvertDisableInfoUseCase {
    return GetAdvertDisableInfoUseCaseImpl(
        advertDisableRepository = AdvertDisableRepository(
            networkClient = networkClient,
            renritecHostProvider = pangolinPathProvider,
        )
    )
}
