/*
 * Builds a SubscriptionsRepository by creating a subscriptions data source from a host-specific
 * Ktorfit and the given network client, then wrapping it in SubscriptionsRepositoryImpl.
 */
@file:JvmName("SubscriptionsRepositoryKt")

package ru.renritec.multiplatform.shared.managers.subscriptions.api

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.data.SubscriptionsRepositoryImpl
import ru.renritec.multiplatform.shared.managers.subscriptions.data.source.createSubscriptionsDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

public fun SubscriptionsRepository(hostProvider: RenritecHostProvider, networkClient: NetworkClient): SubscriptionsRepository {
    // Ktorfit comes from Koin's default global context, so Koin must be started with a
    // KtorfitProvider before this runs, and the cast fails with ClassCastException if
    // networkClient is not a RequestExecutor.
    return SubscriptionsRepositoryImpl(
        dataSource = createSubscriptionsDataSource(
            ktorfit = KoinPlatformTools.defaultContext().get()
                .get<KtorfitProvider>()
                .getKtorfit(hostProvider.renritecHost), // передаем хост
            requestExecutor = networkClient as RequestExecutor,
        ),
    )
}
