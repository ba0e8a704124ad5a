/*
 * Builds a LikesRepository: a ktorfit instance based at the host provider's host creates the
 * generated data source, and LikesRepositoryImpl wraps it.
 */
@file:JvmName("LikesRepositoryKt")

package ru.renritec.multiplatform.shared.video.likes.api

import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.likes.datasourse.LikesDataSource
import ru.renritec.multiplatform.shared.video.likes.datasourse._LikesDataSourceImpl
import ru.renritec.multiplatform.shared.video.likes.repository.LikesRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Shares its name with the interface, so calls read like constructing LikesRepository directly.
 */
public fun LikesRepository(networkClient: NetworkClient, hostProvider: RenritecHostProvider): LikesRepository {
    // networkClient must also implement RequestExecutor, otherwise the cast inside the create
    // block throws ClassCastException.
    val dataSource: LikesDataSource = ktorfit {
        baseUrl(hostProvider.renritecHost)
    }.create(_LikesDataSourceImpl()) { ktorfit ->
        // The network client also serves as the request executor for the generated data source.
        SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
    }

    return LikesRepositoryImpl(dataSource)
}
