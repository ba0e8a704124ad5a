/*
 * Lists the commands the presenter sends to the image screen. AddToEndSingleStrategy keeps only
 * the latest call of each command, to replay to a view that attaches later.
 */
package ru.renritec.app.ui.fragment.video.poll.states.image

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class)
interface PoolImageView : MvpView {

    fun switchToState(state: PoolImageState)

    fun showImage(link: String)

    fun updateProgress(progress: Float)
}
