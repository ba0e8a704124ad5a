/*
 * Calls the remote source and maps its response to the domain model, wrapping both steps so that
 * an exception from either becomes a failed Result.
 */
package ru.renritec.multiplatform.shared.advertdisable.data

import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable

/**
 * Реализация репозитория с информацией об отключении рекламы.
 */
internal class AdvertDisableRepositoryImpl(
    private val remoteDataSource: AdvertDisableDataRemoteSource,
) : AdvertDisableRepository {
    override suspend fun getAdvertDisable(videoId: String, authorId: String): Result<AdvertDisable> = runCatching {
        remoteDataSource.getAdvertDisable(videoId, authorId)
    }.mapCatching { response ->
        response.toDomain()
    }
}
