/*
 * Display contract for a video description, driven through Moxy. By default, each setter's latest
 * value is kept and restored when a view reattaches.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

@StateStrategyType(AddToEndSingleStrategy::class)
interface VideoDescriptionView : MvpView {
    fun setVideoDetails(textDetails: String)
    fun setSubscribersLabel(label: String)
    fun setSubscriptionState(state: SubscribableState)
    fun setBellState(state: SubscriptionType)

    /**
     * This overrides the interface default: calling reset discards all stored setter commands.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun reset()
}
