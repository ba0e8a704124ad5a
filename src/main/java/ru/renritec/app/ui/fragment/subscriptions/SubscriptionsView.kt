/*
 * Declares the screen contract for the subscription tabs. It covers loading state, replacing the
 * whole feed and appending a page, each tagged with the tab it targets, plus two navigation calls.
 * By default every call is recorded and replayed in order to a view that reattaches.
 */
package ru.renritec.app.ui.fragment.subscriptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo as Video

@StateStrategyType(value = AddToEndStrategy::class)
interface SubscriptionsView : MvpView {
    fun setListLoading(isLoading: Boolean, feedType: SubscriptionsTabType)
    fun showFeed(feed: List<FeedItem>, feedType: SubscriptionsTabType)
    fun addResultsToTheEnd(results: List<FeedItem>, feedType: SubscriptionsTabType)
    /**
     * Navigation runs once and is then dropped, so a recreated view does not reopen the player or
     * the showcase.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun toPlayer(video: Video, playlist: List<Video>? = null)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun toShowcase(url: String)
}
