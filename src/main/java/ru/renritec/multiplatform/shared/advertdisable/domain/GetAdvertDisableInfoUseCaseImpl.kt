/*
 * Delegates to the repository and turns a failed Result into null, so callers only check for null.
 */
package ru.renritec.multiplatform.shared.advertdisable.domain

import ru.renritec.multiplatform.shared.advertdisable.data.AdvertDisableRepository
import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable

class GetAdvertDisableInfoUseCaseImpl(
    private val advertDisableRepository: AdvertDisableRepository
) : GetAdvertDisableInfoUseCase {
    /**
     * For example, a request error inside the repository yields a failed Result, and getOrNull
     * then returns null here.
     */
    override suspend fun getAdvertDisableInfo(videoId: String, authorId: String): AdvertDisable? {
        return advertDisableRepository.getAdvertDisable(
            videoId,
            authorId
        ).getOrNull()
    }
}
