/*
 * Declares every screen action the login presenter can request. Methods without @StateStrategyType
 * use the library's default AddToEndStrategy, so they are queued and replayed to a reattached
 * view.
 */
package ru.renritec.app.ui.fragment.auth.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

interface LoginView : MvpView {
    fun setLogin(login: String?)
    fun setPassword(password: String?)

    fun showErrorDialog(text: String)
    fun showSuccessDialog(text: String)

    fun showSuccessToast(text: String)
    fun showErrorToast(text: String)

    fun lockScreen()
    fun unlockScreen()

    fun closeScreen(closeAllAuthScreens: Boolean)

    fun setLoginAvailable(availableAuthTypes: List<RtAuthOptionsResponse.AuthType>)

    /**
     * One-shot navigation: it runs once and is not replayed after a reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPassMediaAuth()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openRecoveryAccount()
}
