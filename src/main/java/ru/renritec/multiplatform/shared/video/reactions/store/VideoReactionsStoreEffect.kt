/*
 * Events a video reactions store emits alongside its state: an error with an optional cause, a
 * dislike selection, and a TV reaction notification for a video being removed or added.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import ru.renritec.multiplatform.core.mvicore.Effect

public sealed class VideoReactionsStoreEffect : Effect {
    public data class Error(public val exception: Throwable? = null) : VideoReactionsStoreEffect()
    public data object DislikeSelected : VideoReactionsStoreEffect()
    public data object TvReactionNotificationVideoRemoved : VideoReactionsStoreEffect()
    public data object TvReactionNotificationVideoAdded : VideoReactionsStoreEffect()
}
