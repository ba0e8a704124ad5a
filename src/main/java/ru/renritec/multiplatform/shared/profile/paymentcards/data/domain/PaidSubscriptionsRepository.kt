/*
 * Builds the default PaymentMethodsRepository by taking a Ktorfit instance for the given host from
 * the global Koin context. It then creates the API with the network client cast to
 * RequestExecutor.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.createPaymentMethodsApi
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.repository.PaymentMethodsRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun PaymentMethodsRepository(networkClient: NetworkClient, hostProvider: RenritecHostProvider): PaymentMethodsRepository {
    // Throws if Koin has no KtorfitProvider registered, or if the client is not a RequestExecutor.
    return PaymentMethodsRepositoryImpl(createPaymentMethodsApi(KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(hostProvider.renritecHost), networkClient as RequestExecutor))
}
