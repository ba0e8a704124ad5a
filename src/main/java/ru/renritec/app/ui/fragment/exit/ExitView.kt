/*
 * Declares what a presenter can ask of the exit screen: show feed items, open the player or open
 * the user info update.
 */
package ru.renritec.app.ui.fragment.exit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

interface ExitView: MvpView {
    fun showFeed(data: List<FeedItem>)
    /**
     * Navigation runs once and is not replayed when a view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toPlayer(video: RtVideo, playlist: MutableList<RtVideo>? = null)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun toUpdateUserInfo()
}
