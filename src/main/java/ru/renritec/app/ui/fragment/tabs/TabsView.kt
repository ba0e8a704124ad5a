/*
 * Declares the calls a presenter sends to the screen: showing the tab list and loading state,
 * filling the header with images, titles and description, and driving the subscribe button and
 * subscriber count. The Moxy strategy annotations decide which of these calls the view state keeps
 * and replays when a view attaches.
 */
package ru.renritec.app.ui.fragment.tabs

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.base.LOADING_DATA_STATE
import ru.renritec.rutubeapi.network.request.feed.RtBanner

/**
 * Methods without their own annotation take AddToEndSingleStrategy, so only the latest call of
 * each kind is kept for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface TabsView : MvpView {

    /**
     * Kept only until it has run once, so a reattached view does not show the dialog again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthDialog()

    fun switchTo(mode: LOADING_DATA_STATE)

    fun showTabs(_tabs: List<Tab>, description: String?)

    fun setIsMarketDesign(isMarket: Boolean, hasPurchaseHeader: Boolean = false)

    fun updateHeaderTabs(_tabs: List<Tab>)

    fun updateTabFonts(special : Boolean = true)

    fun setAsMainTab()

    fun updateHeaderLogo(image: String)

    fun setAdapterItemClickListener()

    fun setDescription(descr: String)

    fun setEmptyView()

    fun setSubscribeButtonVisible(isVisible: Boolean)

    fun hideSubscribersCount()

    fun setSubscribersCount(count: Long?)

    fun setSubscriptionState(state: SubscribableState)

    fun updateHeader(bannersBg: List<RtBanner>?, resourceAvatar: Int)

    fun updateHeader(bannersBg: List<RtBanner>?, imageAvatar: String?)

    fun updateHeader(imageBg: String?, resourceAvatar: Int)

    fun updateHeader(imageBg: String?, imageAvatar: String?)

    fun setToolbarTitle(title: String)

    fun setTitle(title: String)

    fun setImageAvatar(url: String)

    fun setImageBg(url: String)

    fun setShowParams(showParams: String)

    fun openTab(tab: Tab)

    /**
     * Never stored, so a call made while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy::class)
    fun askTabToLoad(position: Int)

}
