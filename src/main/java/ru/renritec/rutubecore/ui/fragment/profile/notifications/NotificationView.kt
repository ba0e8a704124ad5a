/*
 * Declares the calls NotificationPresenter makes on its screen. By default only the latest call of
 * each method is kept for replay to a recreated view, while error dialogs are delivered once and
 * then dropped.
 */
package ru.renritec.rutubecore.ui.fragment.profile.notifications

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * View driven by the [NotificationPresenter].
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface NotificationView : MvpView {
    fun updatePushAvailableSwitch(isPushAvailableInSystem: Boolean)

    fun setUserNotificationPermission(isAllowed: Boolean)

    fun showLoader(isVisible: Boolean)

    @[StateStrategyType(OneExecutionStateStrategy::class)]
    fun showErrorDialog(header: String? = null, text: String)
}
