/*
 * Defines what the sign-in presenter can ask of its screen: display of the activation details and
 * load state, plus two navigation actions.
 */
package ru.renritec.app.ui.fragment.auth.linkold

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.app.ui.fragment.auth.base.LOGIN_PROCESS_STATE

@Deprecated("will be deleted")
interface LinkLoginViewOld : MvpView {

    fun setActivationUrl(url: String?)
    fun setActivationCode(userCode: String?)
    fun switchTo(state: LOGIN_PROCESS_STATE)
    fun updateUserInfoIndicator(visible: Boolean)

    /**
     * Navigation runs once rather than replaying whenever the screen reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToProfile()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()
}
