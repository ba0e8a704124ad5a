/*
 * Declares the commands a presenter sends to the video extra-info panel, from layout visibility
 * and loading to opening its content sections. With OneExecutionStateStrategy on the interface,
 * each call is delivered once and then dropped from the view state's queue; showLayout collapses
 * by default.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

@StateStrategyType(OneExecutionStateStrategy::class)
interface VideoExtraInfoView : MvpView {
    fun showLayout(isCollapsed: Boolean = true)

    fun hideLayout()

    fun switchToLoading(isBlack: Boolean)

    fun openDescription(isBlack: Boolean, params: VideoDescriptionParams, likesCount: Int)

    fun showComments()

    fun showLiveChat()

    fun openLiveSchedule(isBlack: Boolean, params: VideoDescriptionParams)

    fun openChapters(isBlack: Boolean, params: VideoDescriptionParams)
}
