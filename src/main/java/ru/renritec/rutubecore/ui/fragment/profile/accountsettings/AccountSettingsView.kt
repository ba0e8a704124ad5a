/*
 * Declares the calls the account settings presenter makes on its screen, with annotations that
 * choose how each call is kept for replay. The interface default keeps the last loader state,
 * setData keeps the newest data under MAIN_TAG, and the toast, error dialog and mail calls run
 * once.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

@StateStrategyType(AddToEndSingleStrategy::class)
interface AccountSettingsView : MvpView {

    fun showLoader(isVisible: Boolean)

    @StateStrategyType(tag = "MAIN_TAG", value = AddToEndSingleTagStrategy::class)
    fun setData(
        data: RtProfileResponse?, phone: String?, options: List<SettingsOptions>
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showClearHistorySuccessToast()

    /**
     * Because header defaults to null, callers can pass only text by name.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun mailTo(email: String)
}
