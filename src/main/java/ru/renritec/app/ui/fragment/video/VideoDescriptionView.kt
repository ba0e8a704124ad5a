/*
 * Defines the commands the video description screen accepts: setters for the title, counters,
 * author details, description, date, category, like flag, loading flags and subscription and
 * playlist state, plus one-shot actions. Setters use the interface-wide strategy, so the latest
 * value of each is kept for a view that attaches later. The four actions marked SkipStrategy reach
 * only views attached at the moment of the call.
 */
package ru.renritec.app.ui.fragment.video

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.subscriptions.SubscribableState

/**
 * Every method without its own annotation inherits this strategy: only its most recent call is
 * kept in the command queue and is replayed when a view attaches.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface VideoDescriptionView : MvpView {
    fun setTile(title: String?)

    fun scrollToCommentEditText()
    fun setViewCount(count: String)
    fun setLikeCount(count: String)
    fun setDislikeCount(count: String)
    fun setAuthorName(authorName: String?)
    fun setAuthorSubscriptionCount(count: String)
    fun setAuthorAvatarUrl(authorAvatarUrl: String?)
    fun setFullDescription(fullDescription: String?)
    fun setPublicationDate(date: String)
    fun setCategory(category: String?)
    fun setIsLiked(isLiked: Boolean?)
    fun setCommentCount(count: Int)
    fun updateContentLoading(showContent: Boolean, showFullDescription: Boolean)
    fun setSubscriptionState(state: SubscribableState)
    fun setPlaylistableState(state: PlaylistableState)

    /**
     * SkipStrategy keeps nothing in the queue, so a view that attaches after the call never
     * receives it; the same holds for the three methods below.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun openMoreDialog(videoId: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun showAuthDialogForSubscibe()

    @StateStrategyType(value = SkipStrategy::class)
    fun scrollTop()

    @StateStrategyType(value = SkipStrategy::class)
    fun showAuthDialogForLike()
}
