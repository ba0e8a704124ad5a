/*
 * Declares the commands a presenter sends to the phone-entry auth screen: locking and unlocking
 * input, updating the prefix and icon, showing errors, and moving on to login, registration or the
 * migration reminder. Methods marked OneExecutionStateStrategy run once and are not replayed to a
 * view that reattaches, while the unmarked ones use the library's default strategy.
 */
package ru.renritec.app.ui.fragment.auth.phone

import android.graphics.drawable.Drawable

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse

interface PhoneMainView : MvpView {

    fun lockScreen()
    fun unlockScreen()

    fun updatePhonePrefix(prefix: String)
    fun updatePhoneIcon(icon: Drawable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPhoneLogin(login: String?, referer: String? = null)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPhoneRegistration(login: String?,
                              status: RtPhoneCheckPhoneNumberResponse.StatusType,
                              alreadySentSMS: Boolean? = null,
                              referer: String? = null)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToRemindMigration(login: String?, referer: String? = null)

}
