/*
 * Binds the likes store to its own state, action and effect types.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import ru.renritec.multiplatform.core.mvicore.Store

public interface LikesStore :
    Store<LikesStoreState, LikesStoreAction, LikesStoreEffect>
