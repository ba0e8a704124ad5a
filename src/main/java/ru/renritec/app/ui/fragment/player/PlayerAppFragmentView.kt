/*
 * Declares the calls a presenter can make on the player screen: showing and clearing error,
 * loading, picture and no-access purchase states, plus styling, title and player controls. The
 * annotation at interface level makes AddToEndSingleStrategy the default, so each such call is
 * kept once in the view state and replayed to views that attach later.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.model.feeditems.PurchaseFeedItem
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PlayerAppFragmentView : MvpView {
    fun showError(text: String)
    fun removeError()
    fun removeLoading()
    fun showLoading()
    fun removePicture()
    fun showPicture(thumbUrl: String?)
    fun removeNoAccess()
    /**
     * bgUrl defaults to null for callers that go through this interface.
     */
    fun showNoAccessPurchase(feedItem: PurchaseFeedItem, bgUrl : String? = null)
    fun showNoAccessPurchaseState(state: PurchaseUIState)
    fun makeDesignBlack()
    fun setPlayerBottomMargin(shouldBeSet: Boolean)
    fun setVideoTitle(title: String?)

    /**
     * These three are switched to SkipStrategy, so they reach only a view attached at the time of
     * the call and are never replayed.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun minimizePlayer()

    @StateStrategyType(value = SkipStrategy::class)
    fun showPlayerPicker(qualitiesInfo: RtQualitiesInfo, speedInfo: RtSpeedInfo, videoId: String)

    @StateStrategyType(value = SkipStrategy::class)
    fun cancelQualityDialog()
}
