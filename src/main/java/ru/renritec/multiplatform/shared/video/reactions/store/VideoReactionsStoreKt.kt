/*
 * Public factory that hides the internal store implementation: callers get a VideoReactionsStore,
 * while VideoReactionsStoreInternal receives the repository, authorization manager, tooltip
 * storage and reactions manager unchanged.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.reactions.api.VideoReactionsRepository
import ru.renritec.multiplatform.shared.video.reactions.datasourse.LikeTooltipStorage

/**
 * Named after the type it returns, so callers write it like a constructor call.
 */
public fun VideoReactionsStore(
    videoReactionsRepository: VideoReactionsRepository,
    authorizationManager: AuthorizationManager,
    likeToolTipStorage: LikeTooltipStorage,
    changeReactionsManager: ChangeReactionsManager
): VideoReactionsStore =
    VideoReactionsStoreInternal(
        videoReactionsRepository = videoReactionsRepository,
        authorizationManager = authorizationManager,
        likeToolTipStorage = likeToolTipStorage,
        changeReactionsManager = changeReactionsManager
    )
