/*
 * Builds a PaymentRepository from a network client and a host provider. It resolves
 * KtorfitProvider from the default Koin context and gets a Ktorfit instance for the provider's
 * host. It creates the payment API on it, with the client as the request executor, and wraps that
 * API in PaymentRepositoryImpl. Koin must already be started with a KtorfitProvider definition.
 */
@file:JvmName("PaymentRepositoryKt")

package ru.renritec.multiplatform.shared.payment.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.payment.data.api.createPaymentApi
import ru.renritec.multiplatform.shared.payment.data.repository.PaymentRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

public fun PaymentRepository(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider
) : PaymentRepository {
    val renritecHostForClient = hostProvider.renritecHost
    // The networkClient passed in must also implement RequestExecutor, or the cast below throws
    // ClassCastException.
    val paymentApi = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(
        host = renritecHostForClient,
    ).createPaymentApi(
            networkClient as RequestExecutor,
        )
    return PaymentRepositoryImpl(dataSource = paymentApi)
}
