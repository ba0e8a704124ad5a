/*
 * Domain contract returning AdvertDisable info for a video and author, or null.
 */
package ru.renritec.multiplatform.shared.advertdisable.domain

import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable

interface GetAdvertDisableInfoUseCase {
    suspend fun getAdvertDisableInfo(videoId: String, authorId: String): AdvertDisable?
}
