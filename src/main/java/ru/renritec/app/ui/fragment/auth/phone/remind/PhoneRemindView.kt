/*
 * Declares what the phone-check presenter asks of its view. The generated state class queues the
 * unannotated calls with AddToEndStrategy, while openRegistration and showErrorDialog are
 * delivered only once.
 */
package ru.renritec.app.ui.fragment.auth.phone.remind

import android.graphics.drawable.Drawable
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface PhoneRemindView : MvpView {

    fun updatePhonePrefix(prefix: String)

    fun updatePhoneIcon(icon: Drawable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openRegistration(alreadySentSMS: Boolean? = null, referer: String? = null)

    fun lockScreen()

    fun unlockScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)

}
