/*
 * Contract for the loading screen, which the presenter drives through the generated view state.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams

interface VideoLoadingView : MvpView {

    fun switchToLoading(isBlack: Boolean)

    fun openDescription(isBlack: Boolean, params: VideoDescriptionParams)

    /**
     * The error dialog is delivered once and is not replayed when a view re-attaches, unlike the
     * two methods above, which use the default queued strategy.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)
}
