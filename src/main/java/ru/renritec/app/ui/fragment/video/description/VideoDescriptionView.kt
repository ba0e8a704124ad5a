/*
 * Declares the updates a presenter sends to the video description screen, each one applied by the
 * view to its widgets. The interface-level AddToEndSingleStrategy keeps only the latest call of
 * each method in the state queue, so that call is replayed when a view reattaches. The three
 * auth-dialog methods use SkipStrategy instead, so a dialog appears only if a view is attached at
 * call time and is never replayed.
 */
package ru.renritec.app.ui.fragment.video.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import java.util.ArrayList
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.rate.RateReason
import ru.renritec.app.manager.subscriptions.SubscribableState

@StateStrategyType(AddToEndSingleStrategy::class)
interface VideoDescriptionView : MvpView {

    fun setVideoDetails(textDetails: String)

    fun setTitle(title: String)

    fun setLikeCount(likes: String, dislikes: String)

    fun setIsLiked(isLiked: Boolean?)

    @StateStrategyType(SkipStrategy::class)
    fun showAuthDialogForLike()

    @StateStrategyType(SkipStrategy::class)
    fun showAuthDialogForSubscibe()

    @StateStrategyType(SkipStrategy::class)
    fun showAuthDialogForWatchLater()

    fun setData(authorName: String?, authorSubscriptionCount: String, authorAvatarUrl: String?,
                fullDescription: String?, date: String, category: String?)

    fun maybeRateApp(reason: RateReason)

    /**
     * commentCount defaults to 0 here; implementations inherit this default and cannot declare a
     * different one in their override.
     */
    fun setCommentState(avatars: ArrayList<String>, commentCount: Int = 0)

    fun setSubscriptionState(state: SubscribableState)

    fun showFullDescription(showFullDescription: Boolean)

    fun clearEyeDrawable()

    fun setSubscriptionCountVisibility(visibility: Boolean)

    fun setAutoOpenNextVideo(isAutoOpen: Boolean)

    fun changeTabletLandscapeMode(isLandscape: Boolean)

    fun setWatchLaterBtnEnable(isAdded: Boolean)

    fun toFallbackDescription()

    fun showError()

    fun showYandexAd(show: Boolean)

    fun setPlaylistableState(state: PlaylistableState)
}
