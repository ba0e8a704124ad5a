/*
 * Declares the commands the video loading screen accepts from its presenter; only the error dialog
 * is marked for one-time execution.
 */
package ru.renritec.app.ui.fragment.video.loading

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

interface VideoLoadingView : MvpView {

    fun switchToLoading(isBlack: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)

    fun openDescription(isBlack: Boolean, params: VideoDescriptionParams)
}
