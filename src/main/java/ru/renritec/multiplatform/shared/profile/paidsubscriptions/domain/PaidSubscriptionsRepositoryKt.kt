/*
 * Factory function that takes the interface's name. It builds a Ktorfit instance over the shared
 * network client and wraps the generated API in PaidSubscriptionsRepositoryImpl. The JVM class
 * name is fixed to PaidSubscriptionsRepositoryKt.
 */
@file:JvmName("PaidSubscriptionsRepositoryKt")

package ru.renritec.multiplatform.shared.profile.paidsubscriptions.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.ktorfit

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.api.createPaidSubscriptionsApi
import ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.repository.PaidSubscriptionsRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

public fun PaidSubscriptionsRepository(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
): PaidSubscriptionsRepository {
    val ktorfit = ktorfit {
        // The base URL is set only when the host provider has a host; otherwise none is
        // configured.
        hostProvider.renritecHost?.let { baseUrl(it) }
        httpClient(networkClient.httpClient)
    }
    // The cast throws ClassCastException if networkClient does not also implement RequestExecutor.
    val dataSource = ktorfit.createPaidSubscriptionsApi(networkClient as RequestExecutor)
    return PaidSubscriptionsRepositoryImpl(dataSource)
}
