/*
 * Declares the commands a Moxy presenter sends to the profile settings screen. Each method carries
 * a state strategy that decides whether and how the view state replays the call to a view that
 * attaches later.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.renritec.rutubecore.ui.fragment.dialogs.RtGender
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptions

/**
 * Default for unannotated methods, here only showLoader: each new call replaces earlier calls of
 * the same command, and the latest is replayed.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileSettingsView : MvpView {

    /**
     * showData and showAuthStub share MAIN_TAG, so the newer of the two replaces the other in the
     * replay queue. A reattached view gets either the options list or the auth stub, never both.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "MAIN_TAG")
    fun showData(options: List<SettingsOptions>)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "MAIN_TAG")
    fun showAuthStub()

    /**
     * One-execution commands run once, on the current view or the next one to attach, and are then
     * dropped from the queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(text: String)

    fun showLoader(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openChangeEmailScreen(email: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openRuPassChangePasswordScreen(fragment: Fragment)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun callRouterBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGenderSelector(gender: RtGender)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBirthdaySelector(birthdayTriple: Triple<Int?, Int?, Int?>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNotificationScreen()
}
