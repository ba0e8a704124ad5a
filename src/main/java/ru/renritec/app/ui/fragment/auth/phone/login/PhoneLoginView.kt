/*
 * Declares the login screen's view calls. Only showErrorDialog names a strategy; the others use
 * AddToEndStrategy in PhoneLoginView$$State. Default arguments let callers leave out referer and
 * header.
 */
package ru.renritec.app.ui.fragment.auth.phone.login

import android.graphics.drawable.Drawable

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface PhoneLoginView : MvpView {
    fun lockScreen()
    fun unlockScreen()
    fun showSuccessToast(text: String)
    fun showErrorToast(text: String)
    fun goRemiinder(referer: String? = null)
    fun updatePhonePrefix(prefix: String)
    fun updatePhoneIcon(icon: Drawable)
    fun closeAllLoginScreens()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)
}
