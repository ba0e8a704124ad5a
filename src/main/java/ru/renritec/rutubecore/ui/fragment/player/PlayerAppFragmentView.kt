/*
 * Declares the calls a presenter makes on the player fragment and sets how Moxy keeps each call
 * for views that attach later.
 */
package ru.renritec.rutubecore.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubeplayer.ui.view.PlayerSubscribeButton

/**
 * Class-level default: each method without its own annotation gets AddToEndSingleStrategy, which
 * keeps only the latest call of that method for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PlayerAppFragmentView : MvpView {
    fun setVideoTitle(title: String?, author: String?)

    /**
     * Overrides the default so the cancel goes only to views attached at call time and is never
     * replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun cancelQualityDialog()

    fun makeDesignBlack()

    fun removeNoAccess()

    fun showPicture(thumbUrl: String?)

    fun removePicture()

    fun showLoading()

    fun removeError()

    fun removeLoading()

    fun showError(text: String)

    fun setPlayerBottomMargin(shouldBeSet: Boolean)

    fun setFavoritesButtonState(isFavorite: Boolean)

    fun setShortsMode(isShortsMode: Boolean)

    fun setVideoDescriptionParams(params: VideoDescriptionParams, showSubscribeButton: Boolean)

    fun setSubscriptionState(mappedState: PlayerSubscribeButton.SubscribableState)

    fun setBellState(mappedType: PlayerSubscribeButton.SubscriptionType)
}
