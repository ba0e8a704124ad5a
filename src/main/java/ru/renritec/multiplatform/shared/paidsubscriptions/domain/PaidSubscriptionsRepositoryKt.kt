/*
 * Public factory for PaidSubscriptionsRepository, exposed on the JVM under the class name
 * PaidSubscriptionsRepositoryKt. It looks up the Ktorfit instance for the current host and builds
 * the generated API over the given network client. It then wraps that API with the resources
 * provider in PaidSubscriptionsRepositoryImpl.
 */
@file:JvmName("PaidSubscriptionsRepositoryKt")

package ru.renritec.multiplatform.shared.paidsubscriptions.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor

import org.koin.mp.KoinPlatformTools

import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.createPaidSubscriptionsApi
import ru.renritec.multiplatform.shared.paidsubscriptions.data.repository.PaidSubscriptionsRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Репозиторий по работе с платными подписками
 */
public fun PaidSubscriptionsRepository(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
    resourcesProvider: ResourcesProvider
): PaidSubscriptionsRepository {
    val renritecHost = hostProvider.renritecHost
    // The lookup goes through the global Koin context, so Koin must be started with a
    // KtorfitProvider defined.
    val ktorfitProvider = KoinPlatformTools
        .defaultContext()
        .get()
        .get<KtorfitProvider>()
    // The network client must also implement RequestExecutor, or this cast throws.
    val api = createPaidSubscriptionsApi(
        ktorfit = ktorfitProvider.getKtorfit(renritecHost),
        requestExecutor = networkClient as RequestExecutor
    )
    return PaidSubscriptionsRepositoryImpl(
        dataSource = api,
        resourcesProvider = resourcesProvider
    )
}
