/*
 * Defines the profile settings screen's view contract for Moxy. Field setters, lock/unlock and the
 * submit-button refresh use the default queued strategy, while messages and navigation are marked
 * OneExecutionStateStrategy so they are not replayed.
 */
package ru.renritec.app.ui.fragment.profile

import android.graphics.Bitmap

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface ProfileSettingsView: MvpView {

    fun setName(name: String?)

    fun setEmail(email: String?)

    fun setSex(is_female: Boolean?)

    fun setBirthDate(year: Int, monthIndex: Int, dayOfMonth: Int)

    fun setImageUrl(url: String?)

    fun setBackgroundUrl(url: String?)

    fun setSizeImage(bitmap: Bitmap, id: Int?)

    fun lockScreen()

    fun unlockScreen()

    /**
     * Marked one-execution so a toast is shown once and is not repeated when the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorToast(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessToast(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessSnackBar(text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goPassChange(login: String?)

    fun updateSubmitBtnState()

}
