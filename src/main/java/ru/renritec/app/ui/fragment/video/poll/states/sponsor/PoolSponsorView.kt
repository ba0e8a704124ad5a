/*
 * Commands sent from the presenter to the fragment. Under AddToEndSingleStrategy only the latest
 * call of each command stays queued, so a reattached view gets the current state, link and
 * progress.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PoolSponsorView : MvpView {
    fun switchToState(state: PoolSponsorState)
    fun showImage(link: String)
    fun updateProgress(progress: Float)
}
