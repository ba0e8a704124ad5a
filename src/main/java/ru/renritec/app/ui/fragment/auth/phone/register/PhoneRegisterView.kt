/*
 * Declares the registration screen's view calls. The interface-level AddToEndSingleStrategy
 * applies to every method without its own annotation. The four methods marked
 * OneExecutionStateStrategy are delivered once rather than restored when a view reattaches.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

import android.graphics.drawable.Drawable

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PhoneRegisterView : MvpView {
    fun lockScreen()
    fun unlockScreen()
    fun updatePhonePrefix(prefix: String)
    fun updatePhoneIcon(icon: Drawable)

    fun toggleResend(toButton: Boolean)
    fun updateResendCounterMsg(secs: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessToast(text: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorToast(text: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeAllAuthScreens()
}
