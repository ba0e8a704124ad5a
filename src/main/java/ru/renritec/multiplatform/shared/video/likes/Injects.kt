/*
 * Factory function that shares the LikesRepository type's name, so callers build one as if calling
 * a constructor, always getting an AndroidLikesRepository.
 */
package ru.renritec.multiplatform.shared.video.likes

import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.network.ReactionApiPlatform
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

fun LikesRepository(
    api: ReactionApiPlatform,
    networkExecutor: RtNetworkExecutor
): LikesRepository = AndroidLikesRepository(api, networkExecutor)
