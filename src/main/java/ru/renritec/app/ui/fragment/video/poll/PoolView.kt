/*
 * Declares the commands a presenter sends to the poll screen: showing each stage from start
 * through creatives, sponsor and choice questions to finish, prompting for answers, toggling the
 * keyboard, navigating and closing with a PoolResult. Commands run once on an attached view unless
 * a method overrides the strategy.
 */
package ru.renritec.app.ui.fragment.video.poll

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.network.pool.PoolBanner
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageParams
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorParams

@StateStrategyType(OneExecutionStateStrategy::class)
interface PoolView : MvpView {
    fun showStart()
    fun showVideoCreative(link: String)
    fun showPictureCreative(params: PoolImageParams)
    fun showSponsor(params: PoolSponsorParams)
    /**
     * SingleStateStrategy clears the queued commands and keeps only this one, so a recreated view
     * is handed the current question again.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showSingleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>)
    @StateStrategyType(SingleStateStrategy::class)
    fun showMultipleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>, multicheck: Int?)
    fun showBadAnswer()
    fun showFinish(link: String?, banner: PoolBanner?)
    fun closePool(result: PoolResult)
    fun needAnswer()
    fun needTextAnswer()
    fun setVisibleKeyboard(visible: Boolean)
    fun navigateTo(link: String?)
}
