/*
 * Contract for loading AdvertDisable info for a video and author pair, with any failure carried
 * inside the returned Result.
 */
package ru.renritec.multiplatform.shared.advertdisable.data

import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable

/**
 * Репозиторий с информацией об отключении рекламы.
 */
interface AdvertDisableRepository {
    suspend fun getAdvertDisable(
        videoId: String,
        authorId: String,
    ): Result<AdvertDisable>
}
