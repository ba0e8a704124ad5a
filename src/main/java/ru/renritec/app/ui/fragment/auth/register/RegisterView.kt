/*
 * Declares the registration screen contract that a Moxy presenter drives: it fills in the login,
 * shows which auth types can register, locks and unlocks input, and triggers one-shot dialogs and
 * navigation.
 */
package ru.renritec.app.ui.fragment.auth.register

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubeapi.network.request.jsconfig.RtAuthOptionsResponse

interface RegisterView : MvpView {
    fun setLogin(login: String?)

    fun setRegisterAvailable(availableAuthTypes: List<RtAuthOptionsResponse.AuthType>)

    fun lockScreen()

    fun unlockScreen()

    /**
     * Calls marked OneExecutionStateStrategy are delivered once and are not replayed when the view
     * is recreated; unmarked calls are replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(text: String) // Показываем юзеру диалог с ошибкой на экране регистрации

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessDialog(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPassMediaAuth()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeAndGoToEmailAuthorization()
}
