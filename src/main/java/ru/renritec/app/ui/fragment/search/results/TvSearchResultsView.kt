/*
 * Defines what a presenter can tell the search results screen to do: show results, show loading
 * and mark the current visible fragment, plus two navigation calls that are delivered once and not
 * replayed.
 */
package ru.renritec.app.ui.fragment.search.results

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

interface TvSearchResultsView : MvpView {
    fun setResults(results: List<FeedItem>)

    fun setListLoading(isLoading: Boolean)

    fun setCurrentVisibleFragment()

    /**
     * Runs once on the next view that gets it, so the navigation is not repeated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toShowcase(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toPlayer(video: RtVideo, playlist: List<RtVideo>?)
}
