/*
 * A public factory that returns the internal implementation as the LikesStore interface; the
 * platform state mapper is optional and defaults to null.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.mapper.PlatformStateMapper

public fun LikesStore(
    likesRepository: LikesRepository,
    platformStateMapper: PlatformStateMapper? = null,
): LikesStore {
    return LikesStoreInternal(
        likesRepository = likesRepository,
        platformStateMapper = platformStateMapper,
    )
}
